package question;

/** Maps the scale part of a content-page question. */
public final class QuestionScaleMapper {
}
