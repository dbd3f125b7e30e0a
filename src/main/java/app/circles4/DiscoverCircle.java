/*
 * Abstract read-only view of one circle in the discover list, with its joined flag.
 */
package app.circles4;

import circle.CircleConfig;

public abstract class DiscoverCircle {

    public abstract CircleConfig getCircle();
    public abstract boolean isJoined();

}
