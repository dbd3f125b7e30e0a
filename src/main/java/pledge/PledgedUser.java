/*
 * Serializable abstract view of a user who pledged: full name, country and photo URL.
 */
package pledge;

import java.io.Serializable;

public abstract class PledgedUser implements Serializable {

    public abstract String getFullName() ;

    public abstract String getCountry() ;

    public abstract String getPhotoUrl() ;
}
