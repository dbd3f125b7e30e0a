package report;

/**
 * One piece of a feedback report, handed to the reporter's send together with the others.
 */
public interface ReportPart {
}
