// Stand-in for an unidentified R8-named step (app.dispatch5.i_2) of the app's merged callbacks: a
// step over an image uri; nothing in the app builds its owner, so it never runs.
package app.dispatch5;

import android.net.Uri;

public final class i_2 implements Runnable {
    public final Uri uri;
    public final int kind;

    public i_2(Uri uri, int kind) {
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
