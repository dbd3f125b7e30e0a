/*
 * Carries the settings of a text-input body element; validate requires only id, so every other
 * field may be absent.
 */
package co.sylavik.shared.data.inappmessage;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class InAppMessageBodyEditText extends InAppMessageBody implements Validatable {
    public static final String LABEL = "EditText";

    private String channel;
    private String color;
    private String hint;
    private String hintColor;
    private String id;
    /**
     * The numeric settings are primitives, so when never set they read as 0 rather than null, and
     * callers cannot tell an unset value from an explicit zero.
     */
    private int minHeight;
    private int paddingTop;
    private int size;
    private String text;

    public String getChannel() {
        return channel;
    }

    public String getColor() {
        return color;
    }

    public String getHint() {
        return hint;
    }

    public String getHintColor() {
        return hintColor;
    }

    public String getId() {
        return id;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getSize() {
        return size;
    }

    public String getText() {
        return text;
    }

    @Override
    public void validate() throws RuntimeException {
        // A missing text, hint or color still passes, so those getters may return null.
        CommonUtils.checkNotNull(this.id, "`id` needs to be set for EditText");
    }
}
