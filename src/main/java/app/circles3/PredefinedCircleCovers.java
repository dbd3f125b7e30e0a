/*
 * Returns the list of preset circle cover URLs, read through the config descriptor.
 */
package app.circles3;

import app.torsabex.PredefinedCircleCoversConfigDescriptor;

import co.sylavik.shared.feature.circles.createcircle.rc.PredefinedCircleCoversConfigJson;
import co.sylavik.shared.util.RuntimeAssert;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class PredefinedCircleCovers {

    public final PredefinedCircleCoversConfigDescriptor coverConfigProvider;

    public PredefinedCircleCovers(PredefinedCircleCoversConfigDescriptor coverConfigProvider) {
        this.coverConfigProvider = coverConfigProvider;
    }

    public List<String> getPredefinedCovers() {
        Optional<PredefinedCircleCoversConfigJson> covers = coverConfigProvider.get();
        // With no config, the assertion helper is called with the config key, and a one-item
        // fallback list is returned, so this branch never gives an empty list.
        if (!covers.isPresent()) {
            RuntimeAssert.crashInDebugAndLogWtf("Include this RC in the app so that it is never empty, so as not to break circle cover: %s", "config_predefined_circle_covers");
            return Collections.singletonList("https://covers.example/circle_covers/circle_1.jpg");
        }
        // The parsed list is returned as is, with no check on its size or contents.
        return covers.get().covers;
    }
}
