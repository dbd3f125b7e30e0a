package question;

/** Maps the answer part of a content-page question. */
public final class QuestionAnswerMapper {
}
