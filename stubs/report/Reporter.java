package report;

import java.io.IOException;

/**
 * Stand-in for the bug-report sender the report.* parts are handed to (the SendFeedbackFragment's
 * reporter): it takes the parts and sends nothing.
 */
public final class Reporter {

    public void send(ReportPart... parts) throws IOException {
    }
}
