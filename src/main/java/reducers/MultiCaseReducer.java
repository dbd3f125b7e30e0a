package reducers;

import java.util.List;

import mvi.Reducer;

import profile.model.ProfileSection;
import profile.model.ProfileState;
import profile.model.ProfileStateValue;

/**
 * Reducers of several screens' states; kind selects which one.
 */
public final class MultiCaseReducer implements Reducer {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public MultiCaseReducer(int kind, Object target, Object first, Object second) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object reduce2(Object state) {
        switch (kind) {
            default: {
                // Kind 18: the profile's sections and icon color (the track's color, null with no
                // track).
                ProfileStateValue.ProfileStateValueBuilder builder = ((ProfileState) state).toBuilder();
                builder.sections = (List<List<ProfileSection>>) second;
                builder.iconColor = (String) first;
                return builder.build();
            }
        }
    }
}
