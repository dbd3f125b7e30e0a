/*
 * Holds the challenge picture settings read from JSON: one fallback image URL plus an optional map
 * from skill id to a custom URL. validate requires the fallback URL and checks that it and every
 * custom URL are remote URLs.
 */
package co.sylavik.shared.config.challenge.picture;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Collections;
import java.util.Map;

public class ChallengePictureConfigJson
        implements Validatable {

    String defaultUrl;

    Map<String, String> customized;

    public Map<String, String> getCustomMap() {
        // A missing map reads as empty, so lookups and the validation loop need no null check.
        return customized == null ? Collections.emptyMap() : customized;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    @Override
    public void validate()
            throws RuntimeException {
        CommonUtils.checkNotNullMessage(defaultUrl, "default challenge picture needs to be defined");

        CommonUtils.checkArgumentMessage(StringUtils.isUrl(defaultUrl), "Challenge Picture config works only with remote images, not a local image");
        // Custom values get the same checks as the default, so any URL found by skill id has
        // passed them; keys are not checked.
        for (Map.Entry<String, String> entry : getCustomMap().entrySet()) {
            CommonUtils.checkNotEmpty(entry.getValue());
            CommonUtils.checkArgumentMessage(StringUtils.isUrl(entry.getValue()), "Challenge Picture config works only with remote images, not a local image");
        }
    }

}
