package animatable;

import java.util.List;

/**
 * A value given by keyframes; static when it never changes over time.
 */
public interface KeyframedValue {
    boolean isStatic();

    List getKeyframes();
}
