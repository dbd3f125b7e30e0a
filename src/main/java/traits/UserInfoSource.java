package traits;

import java.util.Map;

import app.storage2.UserStorage;

/**
 * The trait "onboardingQuestions": the user's stored onboarding answers (keys
 * "onboarding_question_...").
 */
public final class UserInfoSource extends TraitSource {
    public final UserStorage user;

    public UserInfoSource(UserStorage user) {
        super("onboardingQuestions");
        this.user = user;
    }

    @Override
    public Map getFontFeatures() {
        return user.preferences.getByPrefix("onboarding_question_");
    }
}
