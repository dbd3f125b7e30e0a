/*
 * Represents one super power option, with display fields, recommended and locked flags, and an
 * in-app message. Instances are built by newInstance, which assigns every field as given. validate
 * then rejects a missing id, title, image or background color, or a background color that
 * AssetRegistry.isValidColor refuses. The in-app message is not checked, so it may be null on an
 * instance that passes.
 */
package co.sylavik.shared.data.superpower;

import app.scene.AssetRegistry;

import app.shake.CommonUtils;

import co.sylavik.shared.data.inappmessage.InAppMessage;
import co.sylavik.shared.data.Validatable;

/**
 * Presentation of one super power
 */
public class SuperPower implements Validatable {
    /**
     * Package-private, unlike the other fields, and not covered by validate.
     */
    InAppMessage inAppMessage;

    private String id;
    private String title;
    private String imageSrc;
    private String backgroundColor;
    private boolean isRecommended;
    private boolean isLocked;

    public static SuperPower newInstance(String id,
                                         String title,
                                         String imageSrc,
                                         String backgroundColor,
                                         boolean isRecommended,
                                         boolean isLocked,
                                         InAppMessage inAppMessage) {
        SuperPower superPower = new SuperPower();

        superPower.id = id;
        superPower.title = title;
        superPower.imageSrc = imageSrc;
        superPower.backgroundColor = backgroundColor;
        superPower.isRecommended = isRecommended;
        superPower.isLocked = isLocked;
        superPower.inAppMessage = inAppMessage;

        return superPower;
    }

    public InAppMessage getInAppMessage() {
        return inAppMessage;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImageSrc() {
        return imageSrc;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isRecommended() {
        return isRecommended;
    }

    public boolean isLocked() {
        return isLocked;
    }

    @Override
    public void validate() throws RuntimeException {
        // The null check on backgroundColor runs before the pattern check, so isValidColor is
        // reached only after the color has passed its null check.
        CommonUtils.checkNotNullMessage(id, "Super power should have an id");
        CommonUtils.checkNotNullMessage(title, "Super power should have a title");
        CommonUtils.checkNotNullMessage(imageSrc, "Super power should have an image");
        CommonUtils.checkNotNullMessage(backgroundColor, "Super power have a background color");
        // The message quotes the rejected value; for a value v it reads "`backgroundColor`=v does
        // not match color pattern".
        CommonUtils.checkStateMessage(
                (AssetRegistry.isValidColor(backgroundColor)),
                "`backgroundColor`=" + backgroundColor + " does not match color pattern"
        );
    }
}
