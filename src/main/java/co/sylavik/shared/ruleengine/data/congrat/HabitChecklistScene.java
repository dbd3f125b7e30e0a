/*
 * Describes a shareable habit checklist scene. It holds colours, an optional background image,
 * flags for the close button, share button and logo, the share config key and button text, an
 * optional file name for saving the generated image, and the ritual it was made from. All values
 * are final and reach the object only through the Builder or the seventeen-argument constructor it
 * calls. The Builder's two withRitual overloads copy the ritual's name and id, and the Ritual
 * overload also derives a default identifier. The has- and should- methods turn raw fields into
 * yes/no answers.
 */
package co.sylavik.shared.ruleengine.data.congrat;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.ruleengine.context.RitualContext;

import sharing.Shareable;

public class HabitChecklistScene extends SceneWithSelfDeterminingDuration implements Shareable {
    /**
     * Prefix for the identifier that Builder.withRitual(Ritual) derives when none was set: row id
     * 42 yields checklist_42.
     */
    private static final String DEFAULT_IDENTIFIER_PREFIX = "checklist_";
    private final String shareConfigKey;
    private final String shareButtonText;
    private final String titleColor;
    private final String primaryTextColor;
    private final String secondaryTextColor;
    private final String backgroundColor;
    private final String backgroundImage;
    private final String circleColor;
    private final String dotColor;
    private final String doodleColor;
    private final boolean showClose;
    private final boolean showShareButton;
    private final boolean addLogo;
    /**
     * When non-null, the name under which the generated image is saved.
     */
    private final String imageNameForSaving;
    // Ritual info on which was applied to generate the checklist
    private final String ritualName;
    /**
     * Set together with ritualName by either withRitual overload; stays 0 when neither is called.
     */
    private final long ritualId;

    /**
     * Passes every builder field through unchanged; no defaults are applied here, so unset strings
     * stay null.
     */
    public HabitChecklistScene(Builder builder) {
        this(builder.identifier, builder.shareConfigKey, builder.shareButtonText, builder.titleColor,
                builder.primaryTextColor, builder.secondaryTextColor, builder.backgroundColor, builder.backgroundImage,
                builder.circleColor, builder.dotColor, builder.doodleColor, builder.showClose, builder.showShareButton,
                builder.addLogo, builder.imageNameForSaving, builder.ritualName, builder.ritualId);
    }

    /**
     * The arguments are positional and many share the String type, so two swapped colours still
     * compile. The Builder constructor above passes them in this exact order.
     */
    public HabitChecklistScene(String identifier, String shareConfigKey, String shareButtonText, String titleColor, String primaryTextColor, String secondaryTextColor, String backgroundColor, String backgroundImage, String circleColor, String dotColor, String doodleColor, boolean showClose, boolean showShareButton, boolean addLogo, String imageNameForSaving, String ritualName, long ritualId) {
        this.identifier = identifier;
        this.shareConfigKey = shareConfigKey;
        this.shareButtonText = shareButtonText;
        this.titleColor = titleColor;
        this.primaryTextColor = primaryTextColor;
        this.secondaryTextColor = secondaryTextColor;
        this.backgroundColor = backgroundColor;
        this.backgroundImage = backgroundImage;
        this.circleColor = circleColor;
        this.dotColor = dotColor;
        this.doodleColor = doodleColor;
        this.showClose = showClose;
        this.showShareButton = showShareButton;
        this.addLogo = addLogo;
        this.imageNameForSaving = imageNameForSaving;
        this.ritualName = ritualName;
        this.ritualId = ritualId;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCircleColor() {
        return circleColor;
    }

    public String getDoodleColor() {
        return doodleColor;
    }

    public String getDotColor() {
        return dotColor;
    }

    /**
     * Part of Shareable. A null value means the generated image is not saved; see
     * shouldSaveGeneratedImage.
     */
    @Override
    public String getImageNameForSaving() {
        return imageNameForSaving;
    }

    public String getPrimaryTextColor() {
        return primaryTextColor;
    }

    public long getRitualId() {
        return ritualId;
    }

    public String getRitualName() {
        return ritualName;
    }

    public String getSecondaryTextColor() {
        return secondaryTextColor;
    }

    public String getShareButtonText() {
        return shareButtonText;
    }

    public String getShareConfigKey() {
        return shareConfigKey;
    }

    public String getTitleColor() {
        return titleColor;
    }

    /**
     * Uses StringUtils.isNotEmpty, so a null or empty colour gives false.
     */
    public boolean hasBackgroundColor() {
        return StringUtils.isNotEmpty(backgroundColor);
    }

    public boolean hasTitleColor() {
        return StringUtils.isNotEmpty(titleColor);
    }

    public boolean shouldAddLogo() {
        return addLogo;
    }

    /**
     * Tests only for null, so an empty name still counts as a request to save.
     */
    public boolean shouldSaveGeneratedImage() {
        return imageNameForSaving != null;
    }

    public boolean shouldShowClose() {
        return showClose;
    }

    /**
     * This scene never shows a continue button, whatever the inherited flag holds.
     */
    @Override
    public boolean shouldShowContinue() {
        return false;
    }

    public boolean shouldShowShareButton() {
        return showShareButton;
    }

    /**
     * ritualName is set only by the withRitual overloads, so a checklist built without calling
     * either one is rejected here.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("Could not validate HabitChecklistScene: withShareConfigKey() is mandatory", shareConfigKey);
        CommonUtils.checkNotEmptyMessage("Could not validate HabitChecklistScene: withRitual() is mandatory", ritualName);
    }

    public static final class Builder {
        protected boolean addLogo;
        protected String backgroundColor;
        protected String backgroundImage;
        protected String circleColor;
        protected String doodleColor;
        protected String dotColor;
        protected String identifier;
        protected String imageNameForSaving;
        protected String primaryTextColor;
        protected long ritualId;
        protected String ritualName;
        protected String secondaryTextColor;
        protected String shareButtonText;
        protected String shareConfigKey;
        protected boolean showClose;
        protected String titleColor;
        /**
         * Only the share button defaults to on; showClose, addLogo and ritualId default to false,
         * false and 0.
         */
        protected boolean showShareButton = true;

        public HabitChecklistScene build() {
            return new HabitChecklistScene(this);
        }

        public Builder withBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder withBackgroundImage(String backgroundImage) {
            this.backgroundImage = backgroundImage;
            return this;
        }

        public Builder withCircleColor(String circleColor) {
            this.circleColor = circleColor;
            return this;
        }

        public Builder withCloseButton(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder withDoodleColor(String doodleColor) {
            this.doodleColor = doodleColor;
            return this;
        }

        public Builder withDotColor(String dotColor) {
            this.dotColor = dotColor;
            return this;
        }

        public Builder withIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder withImageNameForSaving(String imageNameForSaving) {
            this.imageNameForSaving = imageNameForSaving;
            return this;
        }

        public Builder withLogo(boolean addLogo) {
            this.addLogo = addLogo;
            return this;
        }

        public Builder withPrimaryTextColor(String primaryTextColor) {
            this.primaryTextColor = primaryTextColor;
            return this;
        }

        /**
         * Copies the name and id from the context. Unlike the Ritual overload, it leaves
         * identifier untouched, so identifier stays null unless withIdentifier is called.
         */
        public Builder withRitual(RitualContext context) {
            this.ritualName = context.getName();
            this.ritualId = context.getId();
            return this;
        }

        public Builder withSecondaryTextColor(String secondaryTextColor) {
            this.secondaryTextColor = secondaryTextColor;
            return this;
        }

        public Builder withShareButton(boolean showShareButton) {
            this.showShareButton = showShareButton;
            return this;
        }

        public Builder withShareButtonText(String shareButtonText) {
            this.shareButtonText = shareButtonText;
            return this;
        }

        public Builder withShareConfigKey(String shareConfigKey) {
            this.shareConfigKey = shareConfigKey;
            return this;
        }

        public Builder withTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * Copies the name and row id, then fills identifier with the prefix plus the row id only
         * when identifier is still empty. Order matters: withIdentifier("x") before this call
         * keeps x, while calling it afterwards replaces checklist_42 with the new value.
         */
        public Builder withRitual(Ritual ritual) {
            this.ritualName = ritual.getName();
            this.ritualId = ritual.getRowId();
            if (StringUtils.isEmpty(this.identifier)) {
                // withIdentifier returns this same builder, so chaining continues as on the other
                // path.
                return withIdentifier(HabitChecklistScene.DEFAULT_IDENTIFIER_PREFIX + ritual.getRowId());
            }
            return this;
        }
    }
}
