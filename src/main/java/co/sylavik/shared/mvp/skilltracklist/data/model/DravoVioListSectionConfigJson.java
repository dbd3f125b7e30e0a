/*
 * Raw list-section colour config that converts into the domain DravoVioListSectionConfig with no
 * validation, so null colours pass straight through.
 */
package co.sylavik.shared.mvp.skilltracklist.data.model;

import app.dravovio.config.DravoVioListSectionConfigModel;
import app.dravovio.config.DravoVioListSectionConfig;

public class DravoVioListSectionConfigJson {

    private String descriptionColor;

    private String titleColor;

    public String getDescriptionColor() {
        return descriptionColor;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public DravoVioListSectionConfig toDomainModel() {
        // The constructor takes the title colour first and the description colour second, the
        // reverse of the field declaration order.
        return new DravoVioListSectionConfigModel(titleColor, descriptionColor);
    }
}
