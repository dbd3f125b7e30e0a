/*
 * Top-level GarviDex settings: the required category is validated in turn, while the
 * call-to-action button is optional and validated only when present.
 */
package co.sylavik.shared.feature.garvidex.config.data.model;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class GarviDexConfigJson implements Validatable {

    public GarviDexCategoryConfigJson category;
    public GarviDexCtaButtonConfigJson ctaButton;

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotNullMessage(category, "category should not be null");
        category.validate();
        if(ctaButton!=null){
            ctaButton.validate();
        }
    }
}
