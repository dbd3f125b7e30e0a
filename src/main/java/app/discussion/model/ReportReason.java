/*
 * Fixed set of report reasons; toString prints each one as its lowercase label rather than its
 * constant name.
 */
package app.discussion.model;

public enum ReportReason {
    OFF_TOPIC("off topic"),
    OFFENSIVE("offensive"),
    NEGATIVE("negative"),
    OTHER("other");

    public final String label;

    ReportReason(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
