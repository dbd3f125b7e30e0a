/*
 * Describes an image body element with a required source and an optional height, where -1 means
 * wrap content. validate accepts a null height, any positive height or -1, so 0 or -2 fails.
 */
package co.sylavik.shared.data.inappmessage;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class InAppMessageBodyImage extends InAppMessageBody implements Validatable {
    public static final int HEIGHT_WRAP_CONTENT = -1;
    public static final String LABEL = "Image";

    /**
     * Boxed so that an absent height stays null instead of reading as 0; the padding fields are
     * boxed for the same reason, and their getters may return null.
     */
    private Integer height;

    private boolean ignoreParentPadding;

    private Integer paddingBottom;

    private Integer paddingLeft;

    private Integer paddingRight;

    private Integer paddingTop;

    private String src;

    public Integer getHeight() {
        return height;
    }

    public Integer getPaddingBottom() {
        return paddingBottom;
    }

    public Integer getPaddingLeft() {
        return paddingLeft;
    }

    public Integer getPaddingRight() {
        return paddingRight;
    }

    public Integer getPaddingTop() {
        return paddingTop;
    }

    public String getSrc() {
        return src;
    }

    public boolean ignoresParentPadding() {
        return ignoreParentPadding;
    }

    public boolean isWrappingContent() {
        // The null test comes first because comparing a null Integer with an int would unbox it
        // and throw.
        return height != null && height == HEIGHT_WRAP_CONTENT;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNull(src, "`src` needs to be set for InAppMessageBodyImage");
        if (height != null) {
            CommonUtils.checkState(height > 0 || height == HEIGHT_WRAP_CONTENT, "`height` needs to be positive or equal HEIGHT_WRAP_CONTENT==-1");
        }
    }
}
