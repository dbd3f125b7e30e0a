/*
 * A choice question page with a title, an isMultiChoice flag and a list of scored choices.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.question;

import app.shake.CommonUtils;

import java.util.List;

public class ContentPageQuestionChoiceJson extends QuestionJson {
    public String title;
    public boolean isMultiChoice;
    public List<QuestionChoiceJson> choices;

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(title, "title==null");
        // At least one choice is required; each choice's own fields go unchecked here.
        CommonUtils.checkArgumentMessage(!choices.isEmpty(), "choices are empty");
    }
}
