/*
 * Read-only holder pairing an id with a list of ConfigKey switches. getSwitches returns the stored
 * list reference itself.
 */
package co.sylavik.shared.mvp.profile.premiumswitches.data;

import java.util.List;

import app.config2.ConfigKey;

public class PremiumSwitchesConfig {

    private String id;
    private List<ConfigKey> switches;

    public String getId() {
        return id;
    }

    public List<ConfigKey> getSwitches() {
        return switches;
    }
}
