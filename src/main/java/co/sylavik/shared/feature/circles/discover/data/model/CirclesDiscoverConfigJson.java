/*
 * Holds a discover configuration made of a version string and a list of sections; create sets both
 * fields directly and validate checks them.
 */
package co.sylavik.shared.feature.circles.discover.data.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.List;

public class CirclesDiscoverConfigJson implements Validatable {

    private String version;

    private List<CirclesDiscoverSectionJson> sections;

    public static CirclesDiscoverConfigJson create(String version, List<CirclesDiscoverSectionJson> sections) {
        CirclesDiscoverConfigJson config = new CirclesDiscoverConfigJson();
        config.version = version;
        config.sections = sections;
        return config;
    }

    public List<CirclesDiscoverSectionJson> getSections() {
        return sections;
    }

    public String getVersion() {
        return version;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmpty(version);
        // getClass on the list throws NullPointerException when sections is null, so a missing
        // list fails validation, while an empty list passes.
        sections.getClass();
    }
}
