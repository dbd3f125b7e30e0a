/*
 * Holds one constant flag, DISABLED, set to false.
 */
package app.perf;

public final class PerfFlags {

    public static final Boolean DISABLED = false;
}
