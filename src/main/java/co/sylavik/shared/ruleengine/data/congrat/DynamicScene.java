/*
 * Describes a scene with a title, subtitle and icon path whose text can hold keywords that are
 * resolved later. It is built either from the Builder or from the six-argument constructor, which
 * set the duration, identifier and showContinue fields inherited from Scene directly. resolve()
 * turns the template into display text: it returns a new instance with a resolved title and
 * subtitle and leaves this one unchanged.
 */
package co.sylavik.shared.ruleengine.data.congrat;

import app.keyword.KeywordResolver;

import app.shake.CommonUtils;

import java.util.Arrays;

import logging.LazyUtils;

public class DynamicScene extends Scene {
    private String title;
    private String subtitle;
    private String iconPath;

    public DynamicScene(Builder builder) {
        this(builder.duration, builder.identifier, builder.title, builder.subtitle, builder.iconPath, builder.showContinue);
    }

    public DynamicScene(int duration, String identifier, String title, String subtitle, String iconPath, boolean showContinue) {
        this.duration = duration;
        this.identifier = identifier;
        this.title = title;
        this.subtitle = subtitle;
        this.iconPath = iconPath;
        this.showContinue = showContinue;
    }

    /**
     * Delegates the duration and identifier check to Scene.equals, which also requires identical
     * runtime classes. It then compares title, subtitle and iconPath with LazyUtils.areEqual.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DynamicScene)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        DynamicScene that = (DynamicScene) o;

        return !(!LazyUtils.areEqual(title, that.title) || !LazyUtils.areEqual(subtitle, that.subtitle)
                || !LazyUtils.areEqual(iconPath, that.iconPath));

    }

    public String getIconPath() {
        return iconPath;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getType() {
        return "Dynamic Scene";
    }

    /**
     * Arrays.hashCode over the Scene hash and the three own fields, counting nulls as 0, so scenes
     * that compare equal hash alike.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
                super.hashCode(),
                title,
                subtitle,
                iconPath
        });
    }

    /**
     * Only title and subtitle go through the resolver. Duration, identifier, iconPath and
     * showContinue are copied as they are. Because a new object is returned, a caller must use the
     * returned scene to see the resolved text.
     */
    @Override
    public Scene resolve(KeywordResolver keywordResolver) {
        return new DynamicScene(duration,
                identifier,
                keywordResolver.resolve(getTitle()),
                keywordResolver.resolve(getSubtitle()),
                this.iconPath,
                this.showContinue);
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Title is not required here, so a scene with only a subtitle and an icon path passes.
     */
    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("Could not validate DynamicScene: withSubtitle() is mandatory", subtitle);
        CommonUtils.checkNotEmptyMessage("Could not validate DynamicScene: withIconPath() is mandatory", iconPath);
    }

    public static final class Builder {
        int duration;
        String identifier;
        String title;
        String subtitle;
        String iconPath;
        /**
         * Defaults to true; duration stays 0 unless withDuration is called.
         */
        boolean showContinue = true;

        public DynamicScene build() {
            return new DynamicScene(this);
        }

        public Builder withDuration(int duration) {
            this.duration = duration;
            return this;
        }

        public Builder withIconPath(String iconPath) {
            this.iconPath = iconPath;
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
