/*
 * Supplies a PropertyMap of traits through its single method.
 */
package analytics;

import co.sylavik.shared.util.PropertyMap;

public interface TraitsProvider {
    PropertyMap getTraits();
}
