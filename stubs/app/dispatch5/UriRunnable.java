// Stand-in for an unidentified step (a Runnable) of the app's merged callbacks: a
// step over an image uri; nothing in the app builds its owner, so it never runs.
package app.dispatch5;

import android.net.Uri;

public final class UriRunnable implements Runnable {
    public final Uri uri;
    public final int kind;

    public UriRunnable(Uri uri, int kind) {
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
