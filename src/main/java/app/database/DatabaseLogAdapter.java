/*
 * Forwards LogSink calls to Ln, choosing the Ln method by the level's position in its enum:
 * positions 0 to 4 go to wtf, e, w, d and i in that order, and any later position is dropped.
 */
package app.database;

import co.sylavik.shared.Ln;

import logging.LogSink;

public final class DatabaseLogAdapter extends LogSink {

    @Override
    public final void log(LogSink.LogLevel logLevel, String tag, String message, Exception e) {
        // Levels are matched by their declaration order
        switch (logLevel.ordinal()) {
            case 0:
                Ln.wtf(tag, e, message);
                break;
            case 1:
                Ln.e(tag, e, message);
                break;
            case 2:
                Ln.w(tag, e, message);
                break;
            case 3:
                Ln.d(tag, e, message);
                break;
            case 4:
                Ln.i(tag, e, message);
                break;
        }
    }
}
