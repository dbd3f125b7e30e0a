/*
 * Holds the settings of a single editorial card: display text and images, a colour and theme, ids
 * of the content it opens, automation configs, conditions and a volume. Each copySetting method
 * builds a new card that matches this one except for one replaced value, passing the getters in
 * turn to the full constructor. Referenced lists and configs are therefore shared between copies.
 * validate normalises primaryColor and checks the nested whats-new and pick content configs.
 * EditorialCardCollectionConfig relies on validate both to log bad cards and to filter them out of
 * getCards.
 */
package co.sylavik.shared.ruleengine.data.editorial;

import static app.shake.CommonUtils.checkColorPattern;
import static app.shake.CommonUtils.checkNotNullMessage;

import text.StringUtils;
import text.StringUtils;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.ruleengine.data.editorial.collection.EditorialCollectionContentType;
import co.sylavik.shared.util.ContentIdentifiable;

import java.util.List;

public class EditorialCardConfig implements Validatable, ContentIdentifiable
{
    private String cardId;
    private String image;
    private List<String> stackedImages;
    private String label;
    private String title;
    private String subtitle;
    private String deeplink;
    /**
     * A null value is replaced with an empty string by validate before the colour pattern check.
     */
    private String primaryColor;

    private EditorialThemeType theme;
    private String trainingId;
    private String dravovioId;
    private String challengeId;
    private String feedId;

    private EditorialWhatsNewConfig whatsNewConfig;
    private EditorialPickContentConfig pickContent;
    private EditorialCollectionContentType contentType;
    private String garviDexId;
    private String garviDexEntryId;
    private String quizId;

    private String lockedCondition;
    private String doneCondition;

    /**
     * Defaults to 0 when the card is built through the no-argument constructor.
     */
    private int volume;

    /**
     * Leaves every reference field null and volume 0.
     */
    public EditorialCardConfig() {
    }

    /**
     * True only for a non-empty deeplink that begins with the literal text
     * {{APPLICATION_ID}}://webview, placeholder included; a link in which that token has been
     * replaced does not match.
     */
    public static boolean isInfographic(String deeplink){
        return StringUtils.isNotEmpty(deeplink) && deeplink.startsWith("{{APPLICATION_ID}}://webview");
    }

    /**
     * Copy with only challengeId replaced. The constructor takes its arguments in a different
     * order from the field declarations, with primaryColor and theme before label. Most arguments
     * are Strings, so a swapped argument still compiles; keep every copy method in step with the
     * constructor order.
     */
    public EditorialCardConfig copySettingChallengeId(String challengeId) {
        return new EditorialCardConfig(
            getCardId(),
            getImage(),
            getStackedImages(),
            getPrimaryColor(),
            getTheme(),
            getLabel(),
            getTitle(),
            getSubtitle(),
            getDeeplink(),
            getTrainingId(),
            getDravoVioId(),
            challengeId,
            getFeedId(),
            getGarviDexId(),
            getGarviDexEntryId(),
            getQuizId(),
            getWhatsNewConfig(),
            getPickContent(),
            getContentType(),
            getLockedCondition(),
            getDoneCondition(),
            getVolume());
    }

    /**
     * Copy with only trainingId replaced; the list, the configs and all other values are the same
     * references as in this card.
     */
    public EditorialCardConfig copySettingTrainingId(String trainingId) {
        return new EditorialCardConfig(
            getCardId(),
            getImage(),
            getStackedImages(),
            getPrimaryColor(),
            getTheme(),
            getLabel(),
            getTitle(),
            getSubtitle(),
            getDeeplink(),
            trainingId,
            getDravoVioId(),
            getChallengeId(),
            getFeedId(),
            getGarviDexId(),
            getGarviDexEntryId(),
            getQuizId(),
            getWhatsNewConfig(),
            getPickContent(),
            getContentType(),
            getLockedCondition(),
            getDoneCondition(),
            getVolume());
    }

    /**
     * Copy with only the dravovio id replaced, passed in the eleventh constructor slot.
     */
    public EditorialCardConfig copySettingDravoVioId(String dravoVioId) {
        return new EditorialCardConfig(
            getCardId(),
            getImage(),
            getStackedImages(),
            getPrimaryColor(),
            getTheme(),
            getLabel(),
            getTitle(),
            getSubtitle(),
            getDeeplink(),
            getTrainingId(),
            dravoVioId,
            getChallengeId(),
            getFeedId(),
            getGarviDexId(),
            getGarviDexEntryId(),
            getQuizId(),
            getWhatsNewConfig(),
            getPickContent(),
            getContentType(),
            getLockedCondition(),
            getDoneCondition(),
            getVolume());
    }

    /**
     * Same as the other copies, with only garviDexId replaced.
     */
    public EditorialCardConfig copySettingGarviDexId(String garviDexId) {
        return new EditorialCardConfig(
            getCardId(),
            getImage(),
            getStackedImages(),
            getPrimaryColor(),
            getTheme(),
            getLabel(),
            getTitle(),
            getSubtitle(),
            getDeeplink(),
            getTrainingId(),
            getDravoVioId(),
            getChallengeId(),
            getFeedId(),
            garviDexId,
            getGarviDexEntryId(),
            getQuizId(),
            getWhatsNewConfig(),
            getPickContent(),
            getContentType(),
            getLockedCondition(),
            getDoneCondition(),
            getVolume());
    }

    /**
     * Same as the other copies, with only garviDexEntryId replaced.
     */
    public EditorialCardConfig copySettingGarviDexEntryId(String garviDexEntryId) {
        return new EditorialCardConfig(
            getCardId(),
            getImage(),
            getStackedImages(),
            getPrimaryColor(),
            getTheme(),
            getLabel(),
            getTitle(),
            getSubtitle(),
            getDeeplink(),
            getTrainingId(),
            getDravoVioId(),
            getChallengeId(),
            getFeedId(),
            getGarviDexId(),
            garviDexEntryId,
            getQuizId(),
            getWhatsNewConfig(),
            getPickContent(),
            getContentType(),
            getLockedCondition(),
            getDoneCondition(),
            getVolume());
    }

    /**
     * Copy whose image is replaced by visualUrl; stackedImages and every other value are carried
     * over.
     */
    public EditorialCardConfig copySettingVisualUrl(String visualUrl) {
        return new EditorialCardConfig(
                getCardId(),
                visualUrl,
                getStackedImages(),
                getPrimaryColor(),
                getTheme(),
                getLabel(),
                getTitle(),
                getSubtitle(),
                getDeeplink(),
                getTrainingId(),
                getDravoVioId(),
                getChallengeId(),
                getFeedId(),
                getGarviDexId(),
                getGarviDexEntryId(),
                getQuizId(),
                getWhatsNewConfig(),
                getPickContent(),
                getContentType(),
                getLockedCondition(),
                getDoneCondition(),
                getVolume());
    }

    public String getCardId() {
        return cardId;
    }

    public String getChallengeId() {
        return challengeId;
    }

    public String getGarviDexEntryId() {
        return garviDexEntryId;
    }

    public String getGarviDexId() {
        return garviDexId;
    }

    @Override
    public String getContentIdentifier() {
        // Built from toString, which leaves out cardId, so two cards that differ only in cardId
        // get the same identifier.
        return StringUtils.toIdentifier(toString());
    }

    public EditorialCollectionContentType getContentType() {
        return contentType;
    }

    public String getDeeplink() {
        return deeplink;
    }

    public String getDoneCondition() {
        return doneCondition;
    }

    public String getFeedId() {
        return feedId;
    }

    public String getImage() {
        return image;
    }

    public String getLabel() {
        return label;
    }

    public String getLockedCondition() {
        return lockedCondition;
    }

    public EditorialPickContentConfig getPickContent() {
        return pickContent;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getQuizId() {
        return quizId;
    }

    public String getDravoVioId() {
        return dravovioId;
    }

    /**
     * Returns the stored list itself, so callers and copies share it.
     */
    public List<String> getStackedImages() {
        return stackedImages;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public EditorialThemeType getTheme() {
        return theme;
    }

    public String getTitle() {
        return title;
    }

    public String getTrainingId() {
        return trainingId;
    }

    public int getVolume() {
        return volume;
    }

    public EditorialWhatsNewConfig getWhatsNewConfig() {
        return whatsNewConfig;
    }

    /**
     * @return true if it has a pickContent with a content type, or a whatsNewConfig.
     */
    public boolean isAutomatedCard()
    {
        // Unlike EditorialCardCollectionConfig.isAutomatedCollection, any non-null whatsNewConfig
        // counts here, whatever its content types.
        return (pickContent != null && pickContent.getContentType() != null) || whatsNewConfig != null;
    }

    public boolean isInfographic() {
        // Applies the static prefix rule to this card's own deeplink.
        return isInfographic(deeplink);
    }

    /**
     * Fills in images only when none are set: a null or empty list is replaced, while an existing
     * ["a"] is kept. The given list is stored by reference.
     */
    public void setStackedImagesIfEmpty(List<String> images) {
        if(this.stackedImages == null || this.stackedImages.isEmpty()) {
            this.stackedImages = images;
        }
    }

    @Override
    public String toString() {
        // Feeds getContentIdentifier, so changing this format changes every card identifier.
        return "EditorialCardConfig{" +
                "image='" +
                image + '\'' +
                "stackedImage='" +
                stackedImages + '\'' +
                ", label='" +
                label + '\'' +
                ", title='" +
                title + '\'' +
                ", subtitle='" +
                subtitle + '\'' +
                ", deeplink='" +
                deeplink + '\'' +
                ", primaryColor='" +
                primaryColor + '\'' +
                ", theme=" +
                theme +
                ", trainingId='" +
                trainingId + '\'' +
                ", dravovioId='" +
                dravovioId + '\'' +
                ", challengeId='" +
                challengeId + '\'' +
                ", feedId='" +
                feedId + '\'' +
                ", garviDexId='" +
                garviDexId + '\'' +
                ", garviDexEntryId='" +
                garviDexEntryId + '\'' +
                ", quizId='" +
                quizId + '\'' +
                ", whatsNewConfig=" +
                whatsNewConfig +
                ", pickContentConfig=" +
                pickContent +
                ", contentType=" +
                contentType +
                ", lockedCondition=" +
                lockedCondition +
                ", doneCondition=" +
                doneCondition +
                ", volume=" +
                volume +
                '}';
    }

    @Override
    public void validate() throws RuntimeException {
        // Writes back into the field, so validating a card with no colour leaves primaryColor as
        // an empty string afterwards, and checkColorPattern is never handed null.
        primaryColor = StringUtils.nullToEmpty(primaryColor);
        checkColorPattern("primaryColor", primaryColor);

        if (whatsNewConfig != null) {
            // The nested config is validated first, then its content type must be present; either
            // failure throws to the caller.
            whatsNewConfig.validate();
            checkNotNullMessage(whatsNewConfig.getContentType(), "Missing `contentType` for whatsNew card");
        }
        if(this.pickContent != null)
        {
            // Checked only when present; a card may have neither nested config.
            this.pickContent.validate();
        }
    }

    /**
     * Assigns every value as given, with no checks; validation happens only when validate is
     * called.
     */
    public EditorialCardConfig(String cardId, String image, List<String> stackedImages, String primaryColor, EditorialThemeType theme, String label, String title, String subtitle, String deeplink, String trainingId, String dravovioId, String challengeId, String feedId, String garviDexId, String garviDexEntryId, String quizId, EditorialWhatsNewConfig whatsNewConfig, EditorialPickContentConfig pickContent, EditorialCollectionContentType contentType, String lockedCondition, String doneCondition, int volume) {
        this.cardId = cardId;
        this.image = image;
        this.stackedImages = stackedImages;
        this.label = label;
        this.title = title;
        this.subtitle = subtitle;
        this.deeplink = deeplink;
        this.primaryColor = primaryColor;
        this.theme = theme;
        this.trainingId = trainingId;
        this.dravovioId = dravovioId;
        this.challengeId = challengeId;
        this.feedId = feedId;
        this.whatsNewConfig = whatsNewConfig;
        this.garviDexId = garviDexId;
        this.garviDexEntryId = garviDexEntryId;
        this.quizId = quizId;
        this.pickContent = pickContent;
        this.contentType = contentType;
        this.lockedCondition = lockedCondition;
        this.doneCondition = doneCondition;
        this.volume = volume;
    }
}
