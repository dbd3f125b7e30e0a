/*
 * Holds a country and region pair, built through createInstance and printed by toString.
 */
package co.sylavik.shared.data.source.remote.model.functionapi;

public class Geolocation {
    /**
     * Package-private, so other classes in this package can write these fields directly as well as
     * through createInstance.
     */
    String country;
    String region;

    public String getCountry() {
        return country;
    }

    public String getRegion() {
        return region;
    }

    public static Geolocation createInstance(String country, String region) {
        Geolocation geolocation = new Geolocation();
        geolocation.country = country;
        geolocation.region = region;
        return geolocation;
    }

    @Override
    public String toString() {
        // For example, country "X" and region "Y" print as Geolocation{country='X', region='Y'}; a
        // null field prints as null.
        return "Geolocation{" +
                "country='" + country + '\'' +
                ", region='" + region + '\'' +
                '}';
    }
}
