package traits;

import java.util.Map;

import app.storage2.UserStorage;

/**
 * The trait "surveyAnswers": the user's stored survey answers (keys "survey_...").
 */
public final class ProfileInfoSource extends TraitSource {
    public final UserStorage user;

    public ProfileInfoSource(UserStorage user) {
        super("surveyAnswers");
        this.user = user;
    }

    @Override
    public Map getFontFeatures() {
        return user.preferences.getByPrefix("survey_");
    }
}
