/*
 * Setup mode of the circle form; only CREATE counts as create.
 */
package app.circle.setup;

public enum SetupMode {
    CREATE,
    EDIT;

    public final boolean isCreate() {
        return this == CREATE;
    }
}
