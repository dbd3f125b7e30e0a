/*
 * Builds and holds one editorial card. Callers fill the public fields of the nested builder and
 * pass it to the constructor, which runs checks chosen by the parent card type and then copies the
 * fields into final fields. The card derives a prefixed content identifier from the first
 * non-empty of its training, series, clip, journey or challenge ids or its image. For automated
 * cards it turns that identifier back into a collection content type. equals and hashCode work
 * over the same field set, and toString prints nearly every field for logs.
 */
package app.editorial;

import app.shake.CommonUtils;
import app.videocontent.BaseVideoContent;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialFullBleedActionStyle;
import co.sylavik.shared.ruleengine.data.editorial.EditorialImageType;
import co.sylavik.shared.ruleengine.data.editorial.EditorialThemeType;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;
import co.sylavik.shared.util.ContentIdentifiable;
import logging.LazyUtils;
import text.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Optional;

public final class EditorialCardItem implements ContentIdentifiable {
    /**
     * Must be non-empty for every parent card type except STACKED_CARD_BUTTONS. It is also the
     * last source getContentIdentifier tries before it falls back to the card's texts.
     */
    public final String image;
    /**
     * For STACKED_CARD_BUTTONS cards this must be non-null and hold at most three entries.
     */
    public final List<String> stackedImages;
    public final String primaryColor;
    public final String ctaColor;
    /**
     * theme and primaryColor must be non-null unless the parent type is FULL_IMAGE or
     * STACKED_CARD_BUTTONS.
     */
    public final EditorialThemeType theme;
    public final boolean isSphere;
    public final String deeplink;
    public final String label;
    public final String title;
    public final String subtitle;
    public final String trainingId;
    public final String garviDexId;
    public final String garviDexEntryId;
    public final String quizId;
    public final String dravoVioId;
    public final String challengeId;
    public final Optional<SolneZoInfoBase> solneZoInfo;
    public final String shareDeeplink;
    public final String shareCtaText;
    /**
     * Chooses which constructor checks run. A null type matches neither special case, so it gets
     * every ordinary check: image, theme and primaryColor.
     */
    public final EditorialCardType parentCardType;
    public final EditorialImageType imageType;
    public final boolean showCTAButton;
    public final EditorialFullBleedActionStyle fullBleedActionStyle;
    public final boolean isWhatsNewType;
    /**
     * getContentType derives a type from the content identifier only when this is true.
     */
    public final boolean isAutomated;
    public final int layoutVariant;
    public final BaseVideoContent videoContent;
    public final String cardId;
    public final boolean isLocked;
    public final boolean isDone;

    /**
     * Worked cases: STACKED_CARD_BUTTONS needs a non-empty title and at most three stacked images,
     * and no image. FULL_IMAGE needs only a non-empty image. Any other type, null included, needs
     * an image, a theme and a primaryColor. Failures are reported through the CommonUtils check
     * helpers before any field is assigned.
     */
    public EditorialCardItem(EditorialCardItemBuilder builder) {
        if (builder.parentCardType == EditorialCardType.STACKED_CARD_BUTTONS) {
            // size() is called here, so a null stackedImages list fails for stacked-button cards
            // before the title is looked at. A list of four images is rejected.
            CommonUtils.checkArgumentMessage(builder.stackedImages.size() <= 3, "`stackedImages`/`volume` can't be greater than 3");
            CommonUtils.checkNotEmptyMessage("title is empty or null", builder.title);
        } else {
            CommonUtils.checkNotEmptyMessage("image is empty or null", builder.image);
        }
        // Stacked-button cards skip the image check above and also skip the theme and colour
        // checks here. FULL_IMAGE cards skip only these.
        if (builder.parentCardType != EditorialCardType.FULL_IMAGE && builder.parentCardType != EditorialCardType.STACKED_CARD_BUTTONS) {
            CommonUtils.checkNotNullMessage(builder.theme, "theme==null");
            CommonUtils.checkNotNullMessage(builder.primaryColor, "primaryColor==null");
        }
        this.image = builder.image;
        this.deeplink = builder.deeplink;
        this.primaryColor = builder.primaryColor;
        this.ctaColor = builder.ctaColor;
        this.theme = builder.theme;
        this.label = builder.label;
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.trainingId = builder.trainingId;
        this.garviDexId = builder.garviDexId;
        this.garviDexEntryId = builder.garviDexEntryId;
        this.quizId = builder.quizId;
        this.dravoVioId = builder.dravoVioId;
        this.challengeId = builder.challengeId;
        this.isSphere = builder.isSphere;
        this.solneZoInfo = builder.solneZoInfo;
        this.shareDeeplink = builder.shareDeeplink;
        this.shareCtaText = builder.shareCtaText;
        this.parentCardType = builder.parentCardType;
        this.showCTAButton = builder.showCTAButton;
        this.imageType = builder.imageType;
        this.fullBleedActionStyle = builder.fullBleedActionStyle;
        this.isWhatsNewType = builder.isWhatsNewType;
        this.isAutomated = builder.isAutomated;
        this.layoutVariant = builder.layoutVariant;
        // The builder's list reference is stored as is. Later changes to that list show up in the
        // card and in its equals and hashCode.
        this.stackedImages = builder.stackedImages;
        this.videoContent = builder.videoContent;
        this.cardId = builder.cardId;
        this.isLocked = builder.isLocked;
        this.isDone = builder.isDone;
    }

    /**
     * Manual cards get empty without computing an identifier. Automated cards pass whichever
     * prefixed identifier won in getContentIdentifier to fromPrefixedIdentifier, so the result
     * follows that priority order.
     */
    public Optional<EditorialCollectionContentType> getContentType() {
        if (!isAutomated) {
            return Optional.empty();
        } else {
            return EditorialCollectionContentType.fromPrefixedIdentifier(getContentIdentifier());
        }
    }

    public boolean hasSolneZoInfo() {
        // solneZoInfo must be a non-null Optional; the builder defaults it to
        // Optional.empty().
        return solneZoInfo.isPresent();
    }

    /**
     * Ids are checked in a fixed priority: trainingId, garviDexId, garviDexEntryId, dravoVioId,
     * challengeId, then image. Each is tagged with its own content type's prefix. For example, a
     * card with both a garviDexId and an image gets the COACHING_SERIES identifier, and the image
     * is used only when all five ids are empty. quizId takes no part.
     */
    @Override
    public String getContentIdentifier() {
        if (StringUtils.isNotEmpty(trainingId)) {
            return EditorialCollectionContentType.TRAINING.prefixedIdentifier(trainingId);
        } else if (StringUtils.isNotEmpty(garviDexId)) {
            return EditorialCollectionContentType.COACHING_SERIES.prefixedIdentifier(garviDexId);
        } else if (StringUtils.isNotEmpty(garviDexEntryId)) {
            return EditorialCollectionContentType.COACHING_CLIP.prefixedIdentifier(garviDexEntryId);
        } else if (StringUtils.isNotEmpty(dravoVioId)) {
            return EditorialCollectionContentType.JOURNEY.prefixedIdentifier(dravoVioId);
        } else if (StringUtils.isNotEmpty(challengeId)) {
            return EditorialCollectionContentType.CHALLENGE.prefixedIdentifier(challengeId);
        } else if (StringUtils.isNotEmpty(image)) {
            return EditorialCollectionContentType.VISUAL.prefixedIdentifier(image);
        } else {
            // Used when no id and no image is set. The literal UNKNOWN is joined with title,
            // subtitle and deeplink using "_", so two such cards with the same texts share an
            // identifier.
            return StringUtils.join("_", "UNKNOWN", title, subtitle, deeplink);
        }
    }

    /**
     * Requires the same runtime class, then compares 29 fields pairwise through LazyUtils.equal,
     * the two booleans first. solneZoInfo is compared as an Optional.
     */
    @Override
    public boolean equals(Object obj) {
        return (this == obj
                || (obj != null
                && getClass() == obj.getClass()
                && LazyUtils.equal(isSphere, ((EditorialCardItem)obj).isSphere)
                && LazyUtils.equal(showCTAButton, ((EditorialCardItem)obj).showCTAButton)
                && LazyUtils.equal(image, ((EditorialCardItem)obj).image)
                && LazyUtils.equal(stackedImages, ((EditorialCardItem)obj).stackedImages)
                && LazyUtils.equal(primaryColor, ((EditorialCardItem)obj).primaryColor)
                && LazyUtils.equal(ctaColor, ((EditorialCardItem)obj).ctaColor)
                && LazyUtils.equal(theme, ((EditorialCardItem)obj).theme)
                && LazyUtils.equal(deeplink, ((EditorialCardItem)obj).deeplink)
                && LazyUtils.equal(label, ((EditorialCardItem)obj).label)
                && LazyUtils.equal(title, ((EditorialCardItem)obj).title)
                && LazyUtils.equal(subtitle, ((EditorialCardItem)obj).subtitle)
                && LazyUtils.equal(trainingId, ((EditorialCardItem)obj).trainingId)
                && LazyUtils.equal(dravoVioId, ((EditorialCardItem)obj).dravoVioId)
                && LazyUtils.equal(challengeId, ((EditorialCardItem)obj).challengeId)
                && LazyUtils.equal(garviDexId, ((EditorialCardItem)obj).garviDexId)
                && LazyUtils.equal(garviDexEntryId, ((EditorialCardItem)obj).garviDexEntryId)
                && LazyUtils.equal(solneZoInfo, ((EditorialCardItem)obj).solneZoInfo)
                && LazyUtils.equal(shareDeeplink, ((EditorialCardItem)obj).shareDeeplink)
                && LazyUtils.equal(shareCtaText, ((EditorialCardItem)obj).shareCtaText)
                && LazyUtils.equal(parentCardType, ((EditorialCardItem)obj).parentCardType)
                && LazyUtils.equal(imageType, ((EditorialCardItem)obj).imageType)
                && LazyUtils.equal(fullBleedActionStyle, ((EditorialCardItem)obj).fullBleedActionStyle)
                && LazyUtils.equal(isWhatsNewType, ((EditorialCardItem)obj).isWhatsNewType)
                && LazyUtils.equal(isAutomated, ((EditorialCardItem)obj).isAutomated)
                && LazyUtils.equal(layoutVariant, ((EditorialCardItem)obj).layoutVariant)
                && LazyUtils.equal(cardId, ((EditorialCardItem)obj).cardId)
                && LazyUtils.equal(videoContent, ((EditorialCardItem)obj).videoContent)
                && LazyUtils.equal(isDone, ((EditorialCardItem)obj).isDone)
                && LazyUtils.equal(isLocked, ((EditorialCardItem)obj).isLocked)));
    }

    /**
     * Hashes the same 29 fields that equals compares, with the booleans and layoutVariant boxed
     * into the array. Arrays.hashCode accepts null elements, so unset strings and a null
     * videoContent hash without error.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{image, stackedImages, primaryColor, ctaColor, theme, isSphere, deeplink, label, title, subtitle,
                trainingId, dravoVioId, challengeId, garviDexId, garviDexEntryId, solneZoInfo, shareDeeplink, shareCtaText,
                parentCardType, showCTAButton, imageType, fullBleedActionStyle, isWhatsNewType, isAutomated, layoutVariant, videoContent,
                cardId, isDone, isLocked});
    }

    /**
     * String fields and stackedImages are wrapped in single quotes and print as 'null' when unset.
     * Enums, booleans, the int, videoContent and solneZoInfo print bare.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EditorialCardItem{");
        sb.append("cardId='").append(cardId).append('\'');
        sb.append(", image='").append(image).append('\'');
        sb.append(", stackedImages='").append(stackedImages).append('\'');
        sb.append(", primaryColor='").append(primaryColor).append('\'');
        sb.append(", ctaColor='").append(ctaColor).append('\'');
        sb.append(", theme=").append(theme);
        sb.append(", isSphere=").append(isSphere);
        sb.append(", deeplink='").append(deeplink).append('\'');
        sb.append(", label='").append(label).append('\'');
        sb.append(", title='").append(title).append('\'');
        sb.append(", subtitle='").append(subtitle).append('\'');
        sb.append(", trainingId='").append(trainingId).append('\'');
        sb.append(", garviDexId='").append(garviDexId).append('\'');
        sb.append(", garviDexEntryId='").append(garviDexEntryId).append('\'');
        sb.append(", dravoVioId='").append(dravoVioId).append('\'');
        sb.append(", challengeId='").append(challengeId).append('\'');
        sb.append(", quizId='").append(quizId).append('\'');
        // Prints the Optional itself, so a present value appears inside Optional's own wrapper and
        // an absent one as Optional.empty.
        sb.append(", solneZoInfo=").append(solneZoInfo);
        sb.append(", shareDeeplink='").append(shareDeeplink).append('\'');
        sb.append(", shareCtaText='").append(shareCtaText).append('\'');
        sb.append(", parentCardType=").append(parentCardType);
        sb.append(", imageType=").append(imageType);
        sb.append(", showCTAButton=").append(showCTAButton);
        sb.append(", fullBleedActionStyle=").append(fullBleedActionStyle);
        sb.append(", isWhatsNewType=").append(isWhatsNewType);
        sb.append(", isAutomated=").append(isAutomated);
        sb.append(", layoutVariant=").append(layoutVariant);
        sb.append(", videoContent=").append(videoContent);
        sb.append(", isLocked=").append(isLocked);
        sb.append(", isDone=").append(isDone).append("");
        sb.append('}');
        return sb.toString();
    }

    /**
     * Mutable holder passed to the card constructor; isSphere, showCTAButton and isWhatsNewType
     * default to false, imageType to NORMAL, fullBleedActionStyle to INSIDE and solneZoInfo
     * to empty.
     */
    public static final class EditorialCardItemBuilder {
        public String image;
        /**
         * Has no default. It must be set before building a STACKED_CARD_BUTTONS card, because the
         * constructor calls size() on it.
         */
        public List<String> stackedImages;
        public String primaryColor;
        public String ctaColor;
        public EditorialThemeType theme;
        public boolean isSphere = false;
        public String deeplink;
        public String label;
        public String title;
        public String subtitle;
        public String trainingId;
        public String garviDexId;
        public String garviDexEntryId;
        public String quizId;
        public String dravoVioId;
        public String challengeId;
        /**
         * Setting this to null makes hasSolneZoInfo throw on the built card.
         */
        public Optional<SolneZoInfoBase> solneZoInfo = Optional.empty();
        public String shareDeeplink;
        public String shareCtaText;
        /**
         * Has no default, so an unset type stays null and gets the image, theme and primaryColor
         * checks.
         */
        public EditorialCardType parentCardType;
        public EditorialImageType imageType = EditorialImageType.NORMAL;
        public boolean showCTAButton = false;
        /**
         * Defaults to false like any boolean field, so getContentType stays empty unless this is
         * set.
         */
        public boolean isAutomated;
        public EditorialFullBleedActionStyle fullBleedActionStyle = EditorialFullBleedActionStyle.INSIDE;
        public boolean isWhatsNewType = false;
        /**
         * Defaults to 0 when left unset.
         */
        public int layoutVariant;
        public BaseVideoContent videoContent;
        public String cardId;
        public boolean isLocked;
        public boolean isDone;
        public String secondaryColor;
        public boolean showShareButton;
        public String feedId;
        public Object feedConfig;
    }
}
