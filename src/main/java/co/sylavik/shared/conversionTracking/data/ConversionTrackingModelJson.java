/*
 * Named conversion tracking model with three float values, made either by newInstance or by the
 * implicit constructor, which leaves name null and the floats at 0.0. validate checks only that
 * name is not empty, so zero, negative or NaN values pass.
 */
package co.sylavik.shared.conversionTracking.data;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class ConversionTrackingModelJson implements Validatable {
    private String name;
    private float value1;
    private float value2;
    private float value3;

    /**
     * Sets the fields directly without calling validate, so an empty name is accepted here and
     * only fails once validate runs.
     */
    public static ConversionTrackingModelJson newInstance(String name,
            float value1,
            float value2,
            float value3) {
        ConversionTrackingModelJson conversionTrackingModel = new ConversionTrackingModelJson();
        conversionTrackingModel.name = name;
        conversionTrackingModel.value1 = value1;
        conversionTrackingModel.value2 = value2;
        conversionTrackingModel.value3 = value3;
        return conversionTrackingModel;
    }

    public String getName() {
        return name;
    }

    public float getValue1() {
        return value1;
    }

    public float getValue2() {
        return value2;
    }

    public float getValue3() {
        return value3;
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmpty(name);
    }
}
