/*
 * Map of conversion tracking models keyed by name, valid only when the map exists and holds a
 * non-null entry under the key "default"; other entries are not validated here.
 */
package co.sylavik.shared.conversionTracking.data;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Map;

public class ConversionTrackingConfigJson implements Validatable {

    public static final String DEFAULT_MODEL_KEY = "default";

    private Map<String, ConversionTrackingModelJson> models;

    public Map<String, ConversionTrackingModelJson> getModels() {
        return models;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(models, "models should not be null");
        // Runs after the null check so models.get never sees a null map; the default model's own
        // validate is not called.
        CommonUtils.checkNotNullMessage(models.get(DEFAULT_MODEL_KEY), "defaultModel should not be null");
    }
}
