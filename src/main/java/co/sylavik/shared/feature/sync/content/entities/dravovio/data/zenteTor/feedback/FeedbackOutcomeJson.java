/*
 * One feedback outcome: display text, a button title, a flag for an arrow after that title, and an
 * integer range; validate requires only text to be non-null.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.feedback;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class FeedbackOutcomeJson implements Validatable {
    public String text;
    public String buttonTitle;
    public boolean showContinueArrowAfterButtonTitle;
    public int range;

    public FeedbackOutcomeJson() {
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(text, "text==null");
    }
}
