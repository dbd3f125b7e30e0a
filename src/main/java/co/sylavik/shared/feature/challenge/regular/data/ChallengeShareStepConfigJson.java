/*
 * JSON config for a challenge's share step, turned into a ChallengeShareStepConfigModel by
 * toModel. validate requires every string except text to be non-null, and equals and hashCode
 * depend on that because they dereference those fields directly and treat only text as nullable.
 */
package co.sylavik.shared.feature.challenge.regular.data;

import androidx.activity.MergedHelpers;

import app.shake.CommonUtils;

import app.challenge4.ChallengeShareConfig;
import app.challenge4.ChallengeShareStepConfigModel;

import co.sylavik.shared.data.Validatable;

public class ChallengeShareStepConfigJson implements Validatable {
    public String title;
    public String subtitle;
    public String text;
    public String imagePath;
    public String positiveButtonText;
    public String negativeButtonText;
    public String deeplink;
    public boolean isBeforeSuperPowers;

    /**
     * Compares every field. text is compared null-safely, while equals is called on this object's
     * values of the other strings, so those must be non-null here while the other object's may be
     * anything.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        final ChallengeShareStepConfigJson that = (ChallengeShareStepConfigJson) o;

        if (!title.equals(that.title)) return false;
        if (!subtitle.equals(that.subtitle)) return false;
        if (text != null ? !text.equals(that.text) : that.text != null) return false;
        if (!imagePath.equals(that.imagePath)) return false;
        if (!positiveButtonText.equals(that.positiveButtonText)) return false;
        if (!negativeButtonText.equals(that.negativeButtonText)) return false;
        if (isBeforeSuperPowers != that.isBeforeSuperPowers) return false;
        return deeplink.equals(that.deeplink);

    }

    @Override
    public int hashCode() {
        // Starts from title's hash times 31. A null text adds 0 before its multiply, and
        // isBeforeSuperPowers adds 1 at the very end, so two configs that differ only in that flag
        // hash exactly one apart.
        int result = title.hashCode() * 31;
        result = MergedHelpers.hashStep(subtitle, result, 31);
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        result = MergedHelpers.hashStep(imagePath, result, 31);
        result = MergedHelpers.hashStep(positiveButtonText, result, 31);
        result = MergedHelpers.hashStep(negativeButtonText, result, 31);
        return MergedHelpers.hashStep(deeplink, result, 31) + (isBeforeSuperPowers ? 1 : 0);
    }

    /**
     * Copies every field, text included even when null, into the model in constructor order; no
     * validation happens here.
     */
    public ChallengeShareConfig toModel() {
        String title = this.title;
        String subtitle = this.subtitle;
        String text = this.text;
        String imagePath = this.imagePath;
        String positiveButtonText = this.positiveButtonText;
        String negativeButtonText = this.negativeButtonText;
        String deeplink = this.deeplink;
        boolean isBeforeSuperPowers = this.isBeforeSuperPowers;

        return new ChallengeShareStepConfigModel(title, subtitle, text, imagePath, positiveButtonText, negativeButtonText, deeplink, isBeforeSuperPowers);
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(title, "title==null");
        CommonUtils.checkNotNullMessage(subtitle, "subtitle==null");
        CommonUtils.checkNotNullMessage(imagePath, "imagePath==null");
        CommonUtils.checkNotNullMessage(positiveButtonText, "positiveButtonText==null");
        CommonUtils.checkNotNullMessage(negativeButtonText, "negativeButtonText==null");
        CommonUtils.checkNotNullMessage(deeplink, "deeplink==null");
    }
}
