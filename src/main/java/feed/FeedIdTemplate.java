package feed;

/**
 * A feed id with placeholders ({{SKILLTRACK_ID}}, {{START_DATE}}, ...) that callers fill in,
 * e.g. "journey.en.{{SKILLTRACK_ID}}.{{START_DATE}}".
 */
public final class FeedIdTemplate {
    public final String template;

    /**
     * Throws IllegalArgumentException for a null or empty template, so a config validating it
     * fails early.
     */
    public FeedIdTemplate(String template) {
        if (template == null || template.isEmpty()) {
            throw new IllegalArgumentException("feedIdTemplate must not be empty");
        }
        this.template = template;
    }
}
