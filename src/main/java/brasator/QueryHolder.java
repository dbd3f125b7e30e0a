/*
 * Holds one ad unit's fixed id and, once generation ends, either its query info or its error
 * message.
 */
package brasator;

import com.google.android.gms.ads.query.QueryInfo;

public final class QueryHolder {
  public QueryInfo queryInfo;
  public String error;
  public final String adUnitId;
  public QueryHolder(String adUnitId) {
    this.adUnitId = adUnitId;
  }
}
