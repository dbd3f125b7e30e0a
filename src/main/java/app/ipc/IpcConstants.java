/*
 * Holds a flags constant, set to 0 in a static initializer.
 */
package app.ipc;

public final class IpcConstants {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;

        IpcConstants.class.getClassLoader();
    }

}
