/*
 * Login action whose email field is always null, because the final field is initialised to null
 * and no constructor sets it.
 */
package profile2;

import profile2.ProfileAction.LoginAction;

public final class ShowLogin extends LoginAction {
    public final String email = null;

    @Override
    public String getEmail() {
        return this.email;
    }

    /**
     * Since its own email is null, this is equal only to LoginAction instances whose email is also
     * null.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LoginAction)) {
            return false;
        }
        String ownEmail = this.email;
        String otherEmail = ((LoginAction) obj).getEmail();
        if (ownEmail == null) {
            if (otherEmail != null) {
                return false;
            }
        } else if (!ownEmail.equals(otherEmail)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String ownEmail = this.email;
        return (ownEmail == null ? 0 : ownEmail.hashCode()) ^ 1000003;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShowLogin{email=");
        sb.append(this.email);
        sb.append("}");
        return sb.toString();
    }
}
