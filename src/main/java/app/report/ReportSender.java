package app.report;

import org.acra.sender.ReportSenderException;

import crashreport.ReportData;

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
    void send(ReportData errorContent) throws ReportSenderException;
}
