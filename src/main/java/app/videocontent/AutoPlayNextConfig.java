/*
 * Describes the next-video prompt: a title, two button labels and a countdown in seconds.
 */
package app.videocontent;

public abstract class AutoPlayNextConfig {

    public abstract String getPositiveCta();

    public abstract String getNegativeCta();

    public abstract int getCountdownSeconds();

    public abstract String getTitle();
}
