/*
 * Remote-config wrapper for the list of circle entries, plus a version string and an optional page
 * limit.
 */
package co.sylavik.shared.feature.circles.config.data.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;
import java.util.Objects;

public class CircleListRemoteConfigJson implements Validatable {
    private List<CircleEntryRemoteConfigJson> circles;
    private Integer pageLimit;
    private String version;

    /**
     * Only version and circles are set, so getPageLimit returns null for instances built here.
     */
    public static CircleListRemoteConfigJson create(String version, List<CircleEntryRemoteConfigJson> circles) {
        CircleListRemoteConfigJson circleList = new CircleListRemoteConfigJson();
        circleList.version = version;
        circleList.circles = circles;

        return circleList;
    }

    public List<CircleEntryRemoteConfigJson> getCircles() {
        return circles;
    }

    public Integer getPageLimit() {
        return pageLimit;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public void validate() throws RuntimeException {
        // An empty circles list passes and only null fails; the entries themselves are not
        // validated, and version must then pass checkNotEmpty.
        Objects.requireNonNull(circles);
        CommonUtils.checkNotEmpty(version);
    }
}
