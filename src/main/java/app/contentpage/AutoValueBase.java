package app.contentpage;

/**
 * Base of the page models of paged content (questions, feedback and the like).
 */
public abstract class AutoValueBase {
}
