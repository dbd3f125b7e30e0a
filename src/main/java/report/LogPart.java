package report;

/**
 * The app's log, attached to a feedback report.
 */
public final class LogPart implements ReportPart {
}
