/*
 * Base for question pages: adds a questionId field, which this validate requires to be non-null.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.question;

import app.shake.CommonUtils;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.ContentPageJson;

public class QuestionJson extends ContentPageJson {
    public String questionId;

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(questionId, "questionId==null");
    }
}
