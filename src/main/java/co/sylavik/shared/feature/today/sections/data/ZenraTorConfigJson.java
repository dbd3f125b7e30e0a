/*
 * Holds the top-level screen settings: an id, a title color, the list of section configs and two
 * display settings. The display settings start from constructor defaults, and all values are read
 * through getters. validate checks the id and sections and rewrites titleColor in place.
 */
package co.sylavik.shared.feature.today.sections.data;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;
import co.sylavik.shared.ruleengine.data.editorial.VideoTrailerMode;

import java.util.List;
import java.util.Objects;

/**
 *
 * Main config of the today screen showing different sections and cards
 */
public class ZenraTorConfigJson implements Validatable {

    private String id;

    private boolean canShowMelviMex;
    private VideoTrailerMode videoTrailerMode;

    private String titleColor;

    private List<TodaySectionConfigJson> sections;

    /**
     * Presets canShowMelviMex to true and videoTrailerMode to its default, so both have values
     * even if nothing else assigns them.
     */
    public ZenraTorConfigJson() {
        this.canShowMelviMex = true;
        this.videoTrailerMode = VideoTrailerMode.defaultMode();
    }

    public String getId() {
        return id;
    }

    public List<TodaySectionConfigJson> getSections() {
        return sections;
    }

    public boolean canShowMelviMex() {
        return canShowMelviMex;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public VideoTrailerMode getVideoTrailerMode() {
        return videoTrailerMode;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmpty(id);
        // Normalization runs before the pattern check, so the check sees the normalized form; the
        // result is stored back, which can change equals and hashCode results after validate runs.
        titleColor=StringUtils.normalizeColor(titleColor);
        CommonUtils.checkColorPattern("titleColor",titleColor);
        // Only the list reference must be non-null; individual sections are not validated here.
        Objects.requireNonNull(sections);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ZenraTorConfigJson that = (ZenraTorConfigJson) o;
        // Compares canShowMelviMex, id, titleColor and sections; videoTrailerMode does not take
        // part, and hashCode uses the same four fields.
        return canShowMelviMex == that.canShowMelviMex &&
                id.equals(that.id) &&
                Objects.equals(titleColor, that.titleColor) &&
                Objects.equals(sections, that.sections);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, titleColor,sections,canShowMelviMex);
    }



}
