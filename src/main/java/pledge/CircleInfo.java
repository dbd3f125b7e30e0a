/*
 * Serializable abstract description of a circle: its id, name and integer priority.
 */
package pledge;

import java.io.Serializable;

public abstract class CircleInfo implements Serializable {

    public abstract String getCircleId();

    public abstract String getCircleName();

    public abstract int getPriority();
}
