/*
 * Mutable per-placement result slot holding the placement id plus the generated QueryInfo or an
 * error message.
 */
package app.ads.signals;

import com.google.android.gms.ads.query.QueryInfo;

public final class SignalHolder {
    public final String id;
    public QueryInfo queryInfo;
    public String error;

    public SignalHolder(String id) {
        this.id = id;
    }
}
