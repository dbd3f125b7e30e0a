/*
 * One option of a choice question, with an id, a display title and an integer score; validate
 * requires id and title to be non-null.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.question;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class QuestionChoiceJson implements Validatable {
    public String id;
    public String title;
    public int score;

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(id, "id==null");
        CommonUtils.checkNotNullMessage(title, "title==null");
    }
}
