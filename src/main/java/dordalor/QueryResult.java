package dordalor;

import com.google.android.gms.ads.query.QueryInfo;

/**
 * Class to hold the query info (signal) as the result of request
 */
public final class QueryResult {

    /**
     * Key under which the holder is stored and its signal is reported.
     */
    public final String adUnitId;

    /**
     * Generated query info (signal).
     */
    public QueryInfo queryInfo;

    /**
     * Error details if the signal generation failed
     */
    public String error;

    public QueryResult(final String adUnitId) {
        this.adUnitId = adUnitId;
    }
}
