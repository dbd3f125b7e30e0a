/*
 * A free-text question page with title, subtitle and input placeholder text; validation requires
 * only title to be non-null.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.question;

import app.shake.CommonUtils;

public class ContentPageQuestionTextInputJson extends QuestionJson {
    public String title;
    public String subtitle;
    public String inputPlaceholderText;

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(title, "title==null");
    }
}
