package co.sylavik.shared.feature.circles.config.data.model;

import java.util.List;

/**
 * The circles backend's answer to a circles request: the circles it found, as it sends them.
 */
public final class CirclesListBackendJson {
    public List<CircleEntryBackendJson> circles;
}
