/*
 * A single wizard step identified only by its TypeJson value, so equals and hashCode compare type
 * alone and two steps of the same type count as equal.
 */
package co.sylavik.shared.feature.circles.createcircle.rc;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.io.Serializable;
import java.util.Objects;

public class TorsaBexWizardStepJson implements Serializable, Validatable {
    private TypeJson type;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass is never equal to a plain step, even
        // when the types match.
        if (o == null || getClass() != o.getClass()) return false;
        TorsaBexWizardStepJson torsaBexWizardStepJson = (TorsaBexWizardStepJson) o;
        return type == torsaBexWizardStepJson.type;
    }

    public TypeJson getType() {
        return type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(type);
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(type, "type==null");
    }

    /**
     * A step whose type is absent stays null and fails validate.
     */
    public enum TypeJson {
        SETUP_CIRCLE,
        COVER,
        DESCRIPTION,
        WELCOME_POST,
        JOURNEY_INVITATION
    }
}
