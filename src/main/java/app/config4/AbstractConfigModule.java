/*
 * Abstract subtype of AbstractRemoteConfig that adds no members of its own.
 */
package app.config4;

import app.config7.AbstractRemoteConfig;

public abstract class AbstractConfigModule extends AbstractRemoteConfig {
}
