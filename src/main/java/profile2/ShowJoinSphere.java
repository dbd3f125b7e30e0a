/*
 * Asks the screen to open the offer for a named module. ProfilePresenter posts it from
 * openPremium() and openSubscription().
 */
package profile2;

import profile2.ProfileAction.JoinSphereAction;

public final class ShowJoinSphere extends JoinSphereAction {
    public final String moduleName;

    /**
     * Refuses a null module name with a NullPointerException, so openSubscription(null, false)
     * fails here.
     */
    public ShowJoinSphere(String moduleName) {
        if (moduleName != null) {
            this.moduleName = moduleName;
            return;
        }
        throw new NullPointerException("Null moduleName");
    }

    @Override
    public String getModuleName() {
        return this.moduleName;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JoinSphereAction)) {
            return false;
        }
        // Matches any JoinSphereAction with an equal name. A null name from another implementation
        // gives false.
        return this.moduleName.equals(((JoinSphereAction) obj).getModuleName());
    }

    @Override
    public int hashCode() {
        return this.moduleName.hashCode() ^ 1000003;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ShowJoinSphere{moduleName=");
        sb.append(this.moduleName);
        sb.append("}");
        return sb.toString();
    }
}
