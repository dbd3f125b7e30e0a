/*
 * Describes a scene that plays a video from a URL over a background colour, created directly or
 * through its Builder. validate requires both values to be non-empty. The continue button is
 * turned off whatever the inherited setting is, and equality and hashing add url and
 * backgroundColor to the superclass result.
 */
package co.sylavik.shared.ruleengine.data.congrat;

import androidx.activity.MergedHelpers;

import app.shake.CommonUtils;

public class VideoScene extends SceneWithSelfDeterminingDuration {
    private String url;
    private String backgroundColor;

    /**
     * Delegates to the three-argument constructor, so both creation paths set the same fields.
     * Neither constructor assigns showContinue.
     */
    public VideoScene(Builder builder) {
        this(builder.identifier, builder.url, builder.backgroundColor);
    }

    public VideoScene(final String identifier, String url, String backgroundColor) {
        this.identifier = identifier;
        this.url = url;
        this.backgroundColor = backgroundColor;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        final VideoScene scene = (VideoScene) o;

        // Each value is compared with its own equals, but only after the superclass comparison has
        // passed.
        if (!url.equals(scene.url)) {
            return false;
        }
        return backgroundColor.equals(scene.backgroundColor);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public String getType() {
        return "Video Scene";
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int hashCode() {
        // Passes the superclass hash and url through MergedHelpers.hashStep, then adds the
        // background colour's hash to that result.
        int result = super.hashCode() * 31;
        int urlPart = MergedHelpers.hashStep(url, result, 31);
        return backgroundColor.hashCode() + urlPart;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean shouldShowContinue() {
        // VideoScene should not show continue button
        return false;
    }

    @Override
    public void validate() throws RuntimeException {
        // The url is checked first, so a scene missing both values reports only the url message.
        CommonUtils.checkNotEmptyMessage("Could not validate VideoScene: withUrl() is mandatory", url);
        CommonUtils.checkNotEmptyMessage("Could not validate VideoScene: withBackgroundColor() is mandatory", backgroundColor);
    }

    /**
     * All fields start null and build runs no checks, so an incomplete scene is only caught when
     * validate runs.
     */
    public static final class Builder {
        protected String identifier;
        protected String url;
        protected String backgroundColor;

        public VideoScene build() {
            return new VideoScene(this);
        }

        public Builder withBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder withIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder withUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
