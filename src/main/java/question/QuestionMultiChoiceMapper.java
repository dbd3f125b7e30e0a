package question;

/** Maps the multi-choice part of a content-page question. */
public final class QuestionMultiChoiceMapper {
}
