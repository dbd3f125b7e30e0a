package app.language;

import vy.l_2;

/**
 * Exposes the same name both directly and through observeName.
 */
public interface LocaleNameSource {
    String getName();

    l_2<String> observeName();
}
