/*
 * Abstract base for content-page questions, giving each an id, a questionId and a title.
 */
package app.contentpage;

import app.contentpage.AutoValueBase;

public abstract class ContentPageQuestionCommon extends AutoValueBase {

    public abstract String getId();

    public abstract String getQuestionId();

    public abstract String getTitle();

}
