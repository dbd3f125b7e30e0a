/*
 * Base for every scene. It holds a duration, an identifier and the continue-button flag, which
 * subclasses write directly in their constructors. It supplies equality on duration and
 * identifier, and a resolve() that returns the scene itself. Validation is left to each subclass.
 */
package co.sylavik.shared.ruleengine.data.congrat;

import app.keyword.KeywordResolver;

import co.sylavik.shared.data.Validatable;

import java.util.Objects;

public abstract class Scene implements Validatable {
    protected int duration;
    protected String identifier;
    /**
     * False here, while several subclass builders default it to true.
     */
    protected boolean showContinue = false;

    @Override
    public boolean equals(Object o) {
        if (this==o) {
            return true;
        }
        // Using getClass rather than instanceof means a subclass instance never equals an instance
        // of a sibling class.
        if (o==null || getClass()!=o.getClass()) {
            return false;
        }

        Scene scene = (Scene) o;

        if (duration!=scene.duration) {
            return false;
        }
        return Objects.equals(identifier, scene.identifier);

    }

    public int getDuration() {
        return duration;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getType() {
        return "";
    }

    @Override
    public int hashCode() {
        int result = duration;
        result = 31*result + (identifier!=null ? identifier.hashCode() : 0);
        return result;
    }

    /**
     * Scenes without keyword text return themselves; DynamicScene overrides this to build a
     * resolved copy.
     */
    public Scene resolve(KeywordResolver keywordResolver) {
        return this;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    @Override
    public abstract void validate() throws RuntimeException;

    public boolean shouldShowContinue() {
        return this.showContinue;
    }
}
