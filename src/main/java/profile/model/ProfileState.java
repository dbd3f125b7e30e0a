/*
 * Abstract profile screen state: sections grouped as a list of lists, three flags and an icon
 * color, with toBuilder returning the concrete ProfileStateValue builder so a caller can copy the
 * state and change it.
 */
package profile.model;

import androidx.annotation.NonNull;

import java.util.List;

public abstract class ProfileState {
    public abstract List<List<ProfileSection>> getSections();

    public abstract boolean isSwitchJourneySectionActive();

    public abstract boolean isSphereFeaturesActive();

    public abstract boolean isSphereEnabled();

    public abstract String getIconColor();

    @NonNull
    public abstract ProfileStateValue.ProfileStateValueBuilder toBuilder();

    public abstract static class ProfileStateBuilder {
    }
}
