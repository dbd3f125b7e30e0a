package results;

import android.content.Context;

/**
 * What the results helpers need from the app, handed to ResultsKt when the app starts.
 */
public final class ResultsProvider {
    public final Context context;

    public ResultsProvider(Context context) {
        this.context = context;
    }
}
