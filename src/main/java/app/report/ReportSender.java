package app.report;

import org.acra.sender.ReportSenderException;

import org.acra.data.CrashReportData;

/**
 * Base interface for all report senders.
 */
public interface ReportSender {
    /**
     * Send a report.
     *
     * @param errorContent object containing the extracted information.
     * @throws ReportSenderException if the report could not be sent.
     */
    void send(CrashReportData errorContent) throws ReportSenderException;
}
