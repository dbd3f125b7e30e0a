package report;

/**
 * A file attached to a feedback report under the given name, e.g. the screenshot.
 */
public final class FilePart implements ReportPart {
    public final String path;
    public final String name;

    public FilePart(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
