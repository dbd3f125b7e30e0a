/*
 * Holds the display settings of an editorial modal on top of the inherited id and card
 * collections: a version, a title, an accent colour, a full-bleed action style and three card
 * display flags. The full constructor rejects a null id, collection array or version before
 * storing any field. The no-argument constructor leaves fields at their defaults, so labels in
 * inferred cards show and the action style is INSIDE until something sets them. validate runs the
 * parent checks and then requires a non-null version.
 */
package co.sylavik.shared.ruleengine.data.editorial;

import app.shake.CommonUtils;

import java.util.Objects;

public class EditorialModalConfig extends EditorialCollectionsConfig {

    private String version;
    private boolean showSubtitlesInInferredCards;
    private boolean showButtonInBigChallengeCards;
    /**
     * Defaults to true, unlike the other two display flags, so an instance built with the
     * no-argument constructor shows labels in inferred cards.
     */
    private boolean showLabelsInInferredCards = true;
    private EditorialFullBleedActionStyle fullBleedActionStyle = EditorialFullBleedActionStyle.INSIDE;
    private String modalTitle;
    private String accentColor;

    public EditorialModalConfig(String id, EditorialCardCollectionConfig[] editorialCardCollectionConfigs, String version, boolean showSubtitlesInInferredCards,
                                boolean showButtonInBigChallengeCards, boolean showLabelsInInferredCards, String modalTitle, String accentColor,
                                EditorialFullBleedActionStyle fullBleedActionStyle) {
        CommonUtils.checkNotNullMessage(id, "id==null");
        CommonUtils.checkNotNullMessage(editorialCardCollectionConfigs, "collections==null");
        CommonUtils.checkNotNullMessage(version, "version==null");
        this.id = id;
        this.version = version;
        this.showSubtitlesInInferredCards = showSubtitlesInInferredCards;
        this.showButtonInBigChallengeCards = showButtonInBigChallengeCards;
        this.showLabelsInInferredCards = showLabelsInInferredCards;
        this.collections = editorialCardCollectionConfigs;
        // Stored as given with no null check, so passing null here replaces the INSIDE default
        // with null.
        this.fullBleedActionStyle = fullBleedActionStyle;
        this.accentColor = accentColor;
        this.modalTitle = modalTitle;
    }

    public EditorialModalConfig() {
    }

    public String getAccentColor() {
        return accentColor;
    }

    public EditorialFullBleedActionStyle getFullBleedActionStyle() {
        return fullBleedActionStyle;
    }

    public String getModalTitle() {
        return modalTitle;
    }

    public String getVersion() {
        return version;
    }

    public boolean shouldShowButtonInBigChallengeCards() {
        return showButtonInBigChallengeCards;
    }

    public boolean shouldShowLabelsInInferredCards() {
        return showLabelsInInferredCards;
    }

    public boolean shouldShowSubtitlesInInferredCards() {
        return showSubtitlesInInferredCards;
    }

    @Override
    public void validate() throws RuntimeException {
        // The parent checks run first, so their failures are reported before a missing version is.
        super.validate();
        Objects.requireNonNull(version);
    }
}
