package question;

/** Maps the date-input part of a content-page question. */
public final class QuestionDateInputMapper {
}
