/*
 * Supplies four Predicate tests chosen by kind. Kind 0 keeps questions that are not email
 * questions. Kind 1 keeps script actions. Kind 2 keeps training steps with no duration. Any other
 * kind keeps editorial cards that pass isCardValid.
 */
package onboarding4;

import co.sylavik.shared.data.OnboardingAction;
import co.sylavik.shared.data.OnboardingActionScript;
import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.OnboardingQuestionEmail;
import co.sylavik.shared.data.TrainingStep;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardCollectionConfig;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;

import java.util.function.Predicate;

public final class OnboardingQuestionFilter implements Predicate {
    public final int kind;

    public OnboardingQuestionFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean test(Object obj) {
        // Each kind casts its input, so an object of another kind's type throws
        // ClassCastException. A null input passes kind 0 and fails kind 1, because instanceof is
        // false for null.
        switch (this.kind) {
            case 0:
                return !(((OnboardingQuestion) obj) instanceof OnboardingQuestionEmail);
            case 1:
                if (((OnboardingAction) obj) instanceof OnboardingActionScript) {
                    return true;
                }
                return false;
            case 2:
                return ((TrainingStep) obj).hasNoDuration();
            default:
                return EditorialCardCollectionConfig.isCardValid((EditorialCardConfig) obj);
        }
    }
}
