/*
 * Holds the six mappers that question mapping uses, one per question kind plus one for answers.
 * Each is given once at construction and exposed as a final field. The class has no mapping logic
 * of its own.
 */
package question;

import app.dravovio.pagemappers.QuestionChoiceMapper;
import app.dravovio.pagemappers.QuestionTextInputMapper;

/** Maps a content-page question with the mapper of each question kind and of its answers. */
public final class QuestionMapper {
    /**
     * The choice and text-input mappers come from the app's page mapper package; the other four
     * are classes of this package.
     */
    public final QuestionChoiceMapper choiceMapper;
    public final QuestionMultiChoiceMapper multiChoiceMapper;
    public final QuestionScaleMapper scaleMapper;
    public final QuestionDateInputMapper dateInputMapper;
    public final QuestionTextInputMapper textInputMapper;
    public final QuestionAnswerMapper answerMapper;

    /**
     * Nothing here checks the arguments for null, so a null passed in stays in its field.
     */
    public QuestionMapper(QuestionChoiceMapper choiceMapper, QuestionMultiChoiceMapper multiChoiceMapper, QuestionScaleMapper scaleMapper, QuestionDateInputMapper dateInputMapper, QuestionTextInputMapper textInputMapper, QuestionAnswerMapper answerMapper) {
        this.choiceMapper = choiceMapper;
        this.multiChoiceMapper = multiChoiceMapper;
        this.scaleMapper = scaleMapper;
        this.dateInputMapper = dateInputMapper;
        this.textInputMapper = textInputMapper;
        this.answerMapper = answerMapper;
    }
}
