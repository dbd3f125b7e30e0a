// Stand-in for firebase-sessions' SessionEvents.SESSION_EVENT_ENCODER (firebase-sessions is not
// in the build): writes a SessionEvent as JSON.
package sessions;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;

import org.json.JSONObject;

public final class SessionEvents {
    public static final DataEncoder SESSION_EVENT_ENCODER = new DataEncoder() {
        @Override
        public void encode(Object o, Writer writer) throws IOException {
            SessionEvent event = (SessionEvent) o;
            JSONObject json = new JSONObject();
            try {
                // This stub writes only event_type and session_data, unlike the firebase-sessions
                // encoder, which also writes the event's application_info.
                json.put("event_type", event.eventType);
                JSONObject data = new JSONObject();
                for (Map.Entry<String, Object> entry : event.sessionData.entrySet()) {
                    data.put(entry.getKey(), entry.getValue());
                }
                json.put("session_data", data);
            } catch (org.json.JSONException e) {
                throw new IOException(e);
            }
            writer.write(json.toString());
        }

        @Override
        public String encode(Object o) {
            java.io.StringWriter writer = new java.io.StringWriter();
            try {
                encode(o, writer);
            } catch (IOException e) {
                // A StringWriter does not fail.
            }
            return writer.toString();
        }
    };

    private SessionEvents() {
    }
}
