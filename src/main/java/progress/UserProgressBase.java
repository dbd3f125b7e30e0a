/*
 * Read-only contract for progress values: a percentage, a unit code and an amount.
 */
package progress;

public abstract class UserProgressBase {
    public abstract float getPercent();

    public abstract int getUnit();

    public abstract int getValue();
}
