/*
 * Holds a single SkillManager reference, fixed at construction, under the field config.
 */
package app.today5;

import app.dailycheck.SkillManager;

public final class ConfigHolder {
    public final SkillManager config;

    public ConfigHolder(SkillManager config) {
        this.config = config;
    }
}
