// Stand-in for CameraX's CaptureBundle (camera-core is not served): the capture stages of one
// still capture.
package config;

import androidx.camera.core.impl.e_2;

import java.util.List;

public interface StageBundle {
    List<e_2> getCaptureStages();
}
