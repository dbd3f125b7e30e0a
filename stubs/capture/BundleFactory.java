// Stand-in for CameraX's CaptureBundles (camera-core is not served): a capture bundle of a single
// default capture stage, as ImageCapture uses when none is configured.
package capture;

import androidx.camera.core.impl.d_2;
import androidx.camera.core.impl.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import config.StageBundle;

public final class BundleFactory {

    private BundleFactory() {
    }

    /** A bundle whose only stage is the default one (id 0, an empty capture config). */
    public static StageBundle singleStageBundle() {
        d_2 captureConfig = new d_2.a_2().d();
        e_2 defaultStage = new e_2() {
            @Override
            public d_2 a() {
                return captureConfig;
            }

            @Override
            public int getId() {
                return 0;
            }
        };
        return new SingleStageBundle(Collections.singletonList(defaultStage));
    }

    /** CaptureBundles' CaptureBundleImpl: a fixed list of capture stages. */
    public static final class SingleStageBundle implements StageBundle {
        public final List<e_2> stages;

        public SingleStageBundle(List<e_2> stages) {
            this.stages = new ArrayList<>(stages);
        }

        @Override
        public List<e_2> getCaptureStages() {
            return stages;
        }
    }
}
