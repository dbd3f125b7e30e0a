/*
 * Holds the title and subtitle of a congratulation scene. It is filled either through the nested
 * Builder, whose build() passes itself to the constructor, or through the four-argument
 * constructor directly. Both paths end in the same constructor, which writes the identifier and
 * showContinue fields inherited from Scene. Duration is never set here, and the Builder's
 * withDuration only logs a warning. validate() must be called separately to reject an empty title
 * or subtitle.
 */
package co.sylavik.shared.ruleengine.data.congrat;

import app.shake.CommonUtils;

import co.sylavik.shared.Ln;

public class CongratsScene extends SceneWithSelfDeterminingDuration {
    private static final String TAG = "CongratsScene";
    private String title;
    private String subtitle;

    public CongratsScene(Builder builder) {
        this(builder.identifier, builder.title, builder.subtitle, builder.showContinue);
    }

    public CongratsScene(String identifier, String title, String subtitle, boolean showContinue) {
        this.identifier = identifier;
        this.title = title;
        this.subtitle = subtitle;
        this.showContinue = showContinue;
    }

    /**
     * Equality needs the same runtime class plus equal titles and subtitles. Identifier, duration
     * and showContinue are not compared. Both strings are dereferenced here, so they must be
     * non-null when this runs.
     */
    @Override
    public boolean equals(Object o) {
        if (this==o) {
            return true;
        }
        if (o==null || getClass()!=o.getClass()) {
            return false;
        }

        CongratsScene that = (CongratsScene) o;

        if (!title.equals(that.title)) {
            return false;
        }
        return subtitle.equals(that.subtitle);

    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return "Congrats Scene";
    }

    /**
     * Uses the same two fields as equals, so scenes that compare equal also hash equally.
     */
    @Override
    public int hashCode() {
        int result = title.hashCode();
        result = 31*result + subtitle.hashCode();
        return result;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("Could not validate CongratsScene: withTitle() is mandatory", title);
        CommonUtils.checkNotEmptyMessage("Could not validate CongratsScene: withSubtitle() is mandatory", subtitle);
    }

    public static final class Builder {
        String identifier;
        String title;
        String subtitle;
        /**
         * Defaults to true, so a built scene shows continue unless withShowContinue(false) is
         * called.
         */
        boolean showContinue = true;

        public CongratsScene build() {
            return new CongratsScene(this);
        }

        @Deprecated
        public Builder withDuration(int duration) {
            Ln.w(TAG, "Duration is not applicable for scene.");
            return this;
        }

        public Builder withIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder withShowContinue(boolean showContinue) {
            this.showContinue = showContinue;
            return this;
        }

        public Builder withSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }
    }
}
