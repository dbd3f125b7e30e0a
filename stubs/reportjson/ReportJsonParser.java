// Stand-in for the private JSON reading helpers of Crashlytics' CrashlyticsReportJsonTransform
// (firebase-crashlytics): its ObjectParser, parseArray and the stack-frame parser.
package reportjson;

import android.util.JsonReader;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.ImmutableList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ReportJsonParser {

    /** Reads one object from the reader. */
    public interface ValueParser {
        Object parseJson(JsonReader reader) throws IOException;
    }

    /** Reads one stack frame object. */
    public static final ValueParser FRAME_PARSER = reader -> {
        CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame.Builder builder =
                CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame.builder();
        reader.beginObject();
        while (reader.hasNext()) {
            switch (reader.nextName()) {
                case "importance":
                    builder.setImportance(reader.nextInt());
                    break;
                case "file":
                    builder.setFile(reader.nextString());
                    break;
                case "offset":
                    builder.setOffset(reader.nextLong());
                    break;
                case "pc":
                    builder.setPc(reader.nextLong());
                    break;
                case "symbol":
                    builder.setSymbol(reader.nextString());
                    break;
                default:
                    reader.skipValue();
                    break;
            }
        }
        reader.endObject();
        return builder.build();
    };

    private ReportJsonParser() {
    }

    /** Reads a JSON array, each element with the given parser. */
    @SuppressWarnings("unchecked")
    public static <T> ImmutableList<T> parseArray(JsonReader reader, ValueParser parser) throws IOException {
        List<T> list = new ArrayList<>();
        reader.beginArray();
        while (reader.hasNext()) {
            list.add((T) parser.parseJson(reader));
        }
        reader.endArray();
        return ImmutableList.from(list);
    }
}
