package app.capture;

import java.util.List;

/**
 * One requirement a camera selector applies: given the details of the cameras still in the
 * running, returns those that meet it.
 */
public interface CameraCriterion {
    List apply(List cameraDetails);
}
