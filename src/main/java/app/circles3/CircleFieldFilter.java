/*
 * Keeps an edited circle value only when it differs from the stored config. Mode 0 compares the
 * string against the config's name, and any other mode compares it against the config's image. The
 * image mode also drops empty images.
 */
package app.circles3;

import circle.CircleConfig;

import java.util.function.Predicate;

import text.StringUtils;

public final class CircleFieldFilter implements Predicate {
    public final int filterType;
    public final CircleConfig config;

    public CircleFieldFilter(final CircleConfig config, final int filterType) {
        this.filterType = filterType;
        this.config = config;
    }

    @Override
    public boolean test(final Object input) {
        switch (filterType) {
            case 0:
                return !((String) input).equals(config.getName());
            default:
                String image = (String) input;
                return StringUtils.isEmpty(image) || image.equals(config.getImage()) ? false : true;
        }
    }
}
