/*
 * Immutable PledgedUser in which all three fields are required. equals compares against any
 * PledgedUser through its getters, and hashCode combines the same three fields.
 */
package pledge;

public final class PledgedUserModel extends PledgedUser {

    public final String fullName;
    public final String country;
    public final String photoUrl;

    public PledgedUserModel(String fullName, String country, String photoUrl) {
        // Because all three fields are non-null after construction, equals and hashCode can call
        // methods on them without null checks.
        if (fullName == null) {
            throw new NullPointerException("Null fullName");
        }
        this.fullName = fullName;
        if (country == null) {
            throw new NullPointerException("Null country");
        }
        this.country = country;
        if (photoUrl == null) {
            throw new NullPointerException("Null photoUrl");
        }
        this.photoUrl = photoUrl;
    }

    @Override
    public String getCountry() {
        return country;
    }

    @Override
    public String getFullName() {
        return fullName;
    }

    @Override
    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any PledgedUser subtype with the same name, country and photo URL is equal.
        if (o instanceof PledgedUser) {
            PledgedUser that = (PledgedUser) o;
            return fullName.equals(that.getFullName()) && country.equals(that.getCountry()) && photoUrl.equals(that.getPhotoUrl());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // fullName is XORed with a constant and multiplied by 1000003, then country is mixed in
        // the same way; photoUrl is XORed in last without a final multiply.
        return ((fullName.hashCode() ^ 0xf4243) * 1000003 ^ country.hashCode()) * 1000003 ^ photoUrl.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("PledgedUserModel{fullName=").append(fullName).append(", country=")
                .append(country).append(", photoUrl=").append(photoUrl).append("}").toString();
    }

}
