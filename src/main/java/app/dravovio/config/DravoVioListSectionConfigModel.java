/*
 * Immutable pair of title and description color strings that implements the abstract section
 * config, with null-tolerant equality, hashing and text form.
 */
package app.dravovio.config;

public final class DravoVioListSectionConfigModel extends DravoVioListSectionConfig {
    public DravoVioListSectionConfigModel(String titleColor, String descriptionColor) {
        this.titleColor = titleColor;
        this.descriptionColor = descriptionColor;
    }

    public final String titleColor;
    public final String descriptionColor;

    @Override
    public String getDescriptionColor() {
        return descriptionColor;
    }

    @Override
    public String getTitleColor() {
        return titleColor;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof DravoVioListSectionConfig) {
            DravoVioListSectionConfig that = (DravoVioListSectionConfig) o;
            // Either color may be null: two nulls match, but null on one side and a value on the
            // other do not; any config subclass is compared through its getters.
            return (this.titleColor == null ? that.getTitleColor() == null : this.titleColor.equals(that.getTitleColor()))
                    && (this.descriptionColor == null ? that.getDescriptionColor() == null : this.descriptionColor.equals(that.getDescriptionColor()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // A null color contributes 0 before the next multiply, so configs that are equal with null
        // colors also hash alike.
        h ^= (titleColor == null) ? 0 : titleColor.hashCode();
        h *= 1000003;
        h ^= (descriptionColor == null) ? 0 : descriptionColor.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "DravoVioListSectionConfigModel{"
                + "titleColor=" + titleColor + ", "
                + "descriptionColor=" + descriptionColor
                + "}";
    }
}
