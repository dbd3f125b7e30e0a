/*
 * Filters camera details down to those whose lens facing equals the wanted value. It returns a new
 * list in the input's order.
 */
package camera;

import java.util.ArrayList;
import java.util.List;

import app.capture.CameraCriterion;
import camerainternal.CameraDetailsInternal;

/**
 * Keeps the cameras whose lens faces the given way (0 front, 1 back).
 */
public final class LensFacingCriterion implements CameraCriterion {
    public final Integer lensFacing;

    public LensFacingCriterion(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public List apply(List cameraDetails) {
        List kept = new ArrayList();
        for (Object details : cameraDetails) {
            // equals is called on the boxed wanted value, so an unknown (null) facing just fails
            // to match.
            if (this.lensFacing.equals(((CameraDetailsInternal) details).getLensFacing())) {
                kept.add(details);
            }
        }
        return kept;
    }
}
