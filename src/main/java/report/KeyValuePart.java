package report;

/**
 * A named value in a feedback report.
 */
public final class KeyValuePart implements ReportPart {
    public final String key;
    public final Object value;

    public KeyValuePart(String key, Object value) {
        this.key = key;
        this.value = value;
    }
}
