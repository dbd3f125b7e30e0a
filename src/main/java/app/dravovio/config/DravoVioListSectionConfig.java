/*
 * Abstract contract exposing a title color and a description color as strings.
 */
package app.dravovio.config;

public abstract class DravoVioListSectionConfig {
    public abstract String getTitleColor();

    public abstract String getDescriptionColor();
}
