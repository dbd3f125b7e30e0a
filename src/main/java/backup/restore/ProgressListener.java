/*
 * Callback for progress given as done units out of total units.
 */
package backup.restore;

public interface ProgressListener {
    void onProgress(int done, int total);
}
