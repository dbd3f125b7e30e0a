// Stand-in for play-services-measurement's internal logger: its sinks by level (error, warning,
// info, debug, verbose) and kind (plain, flagged, alternate).
package measurement;

import android.util.Log;

public class MessageSource {
    public final MessageSink firstSink = new MessageSink(Log.ERROR);
    public final MessageSink secondFlaggedSink = new MessageSink(Log.WARN);
    public final MessageSink secondPlainSink = new MessageSink(Log.WARN);
    public final MessageSink secondAltSink = new MessageSink(Log.WARN);
    public final MessageSink fourthSink = new MessageSink(Log.DEBUG);
    public final MessageSink fifthFlaggedSink = new MessageSink(Log.VERBOSE);
    public final MessageSink fifthPlainSink = new MessageSink(Log.VERBOSE);
    public final MessageSink fifthAltSink = new MessageSink(Log.VERBOSE);
    public final MessageSink defaultSink = new MessageSink(Log.INFO);
}
