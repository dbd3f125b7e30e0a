/*
 * Adds a required background color to the circular body button and validates it against the asset
 * registry's color pattern.
 */
package co.sylavik.shared.data.inappmessage;

import app.scene.AssetRegistry;

import app.shake.CommonUtils;

import co.sylavik.shared.data.Validatable;

public class InAppMessageBodyButtonCircular extends InAppMessageBodyButton implements Validatable {
    public static final String LABEL = "ButtonCircular";

    private String backgroundColor;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    @Override
    public void validate() throws RuntimeException {
        // The null check runs first so that isValidColor is never handed a null value.
        CommonUtils.checkNotNull(backgroundColor, "`backgroundColor` needs to be set for ButtonCircular");
        CommonUtils.checkState(AssetRegistry.isValidColor(backgroundColor), "`backgroundColor`=" + backgroundColor + " does not match color pattern");
    }
}
