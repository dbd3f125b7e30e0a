package support;

/**
 * The prompt that offers the user support (help chat or feedback).
 */
public interface SupportPrompt {
}
