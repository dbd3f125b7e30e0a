/*
 * Top-level editorial settings: the tabs, display flags, tab mode, full bleed action style, accent
 * colour and video trailer mode. Field initialisers supply defaults only for the no-argument
 * constructor, since the full constructor overwrites every field. validate checks version and tabs
 * and then each tab, letting the first tab failure throw, unlike EditorialCollectionsConfig, which
 * logs failing collections and continues.
 */
package co.sylavik.shared.ruleengine.data.editorial;

import static app.shake.CommonUtils.checkNotNullMessage;

import co.sylavik.shared.data.Validatable;

import java.util.Objects;

/**
 * Editorial config
 */
public class EditorialConfig implements Validatable {

    /**
     * How tabs are presented; SCROLL is the default.
     */
    public enum TabMode {
        SCROLL,
        SWITCH
    }

    private EditorialTabConfig[] tabs;
    private String version;
    /**
     * Defaults are subtitles and big challenge buttons off, labels on, SCROLL tab mode, INSIDE
     * action style and VideoTrailerMode.defaultMode().
     */
    private boolean showSubtitlesInInferredCards = false;
    private boolean showButtonInBigChallengeCards = false;
    private boolean showLabelsInInferredCards = true;
    private TabMode tabMode = TabMode.SCROLL;

    private EditorialFullBleedActionStyle fullBleedActionStyle = EditorialFullBleedActionStyle.INSIDE;
    /**
     * Has no default and is never checked, so it may be null.
     */
    private String accentColor;
    private VideoTrailerMode videoTrailerMode = VideoTrailerMode.defaultMode();

    public EditorialConfig() {
    }

    public String getAccentColor() {
        return accentColor;
    }

    public EditorialFullBleedActionStyle getFullBleedActionStyle() {
        return fullBleedActionStyle;
    }

    public TabMode getTabMode() {
        return tabMode;
    }

    public EditorialTabConfig[] getTabs() {
        return tabs;
    }

    public String getVersion() {
        return version;
    }

    public VideoTrailerMode getVideoTrailerMode() {
        return videoTrailerMode;
    }

    public boolean showButtonInBigChallengeCards() {
        return showButtonInBigChallengeCards;
    }

    public boolean showLabelsInInferredCards() {
        return showLabelsInInferredCards;
    }

    public boolean showSubtitlesInInferredCards() {
        return showSubtitlesInInferredCards;
    }

    @Override
    public void validate() throws RuntimeException {
        // Throws NullPointerException without a message when either value is missing.
        Objects.requireNonNull(version);
        Objects.requireNonNull(tabs);
        // Tabs are validated in order and the first failure propagates; a null tab throws
        // NullPointerException.
        for (EditorialTabConfig tabConfig : tabs) {
            tabConfig.validate();
        }
    }

    public EditorialConfig(EditorialTabConfig[] tabs, String version, boolean showSubtitlesInInferredCards, boolean showButtonInBigChallengeCards, boolean showLabelsInInferredCards, TabMode tabMode, EditorialFullBleedActionStyle fullBleedActionStyle, String accentColor, VideoTrailerMode videoTrailerMode) {
        // Only tabs and version are checked. The remaining values, including tabMode and
        // videoTrailerMode, may be null and still replace the defaults.
        checkNotNullMessage(tabs, "tabs==null");
        checkNotNullMessage(version, "version==null");
        this.tabs = tabs;
        this.version = version;
        this.showSubtitlesInInferredCards = showSubtitlesInInferredCards;
        this.showButtonInBigChallengeCards = showButtonInBigChallengeCards;
        this.showLabelsInInferredCards = showLabelsInInferredCards;
        this.tabMode = tabMode;
        this.fullBleedActionStyle = fullBleedActionStyle;
        this.accentColor = accentColor;
        this.videoTrailerMode = videoTrailerMode;
    }
}
