/*
 * Consumer applied to each registered RestoreListener through a stream, handing every listener the
 * same percentage fixed at construction.
 */
package backup.restore;

import java.util.function.Consumer;

public final class ProgressForwarder implements Consumer {
    public final int percent;

    public ProgressForwarder(int percent) {
        this.percent = percent;
    }

    @Override
    public final void accept(Object obj) {
        ((RestoreController.RestoreListener) obj).onProgress(this.percent);
    }
}
