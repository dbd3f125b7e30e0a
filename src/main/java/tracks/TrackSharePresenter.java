package tracks;

import app.storage2.UserStorage;
import mvp.BasePresenter;
import trackview.TrackView;

/**
 * Presenter of the skill track share: the share is signed with the user's display name.
 */
public final class TrackSharePresenter extends BasePresenter<TrackView> {
    public final UserStorage userStorage;

    public TrackSharePresenter(UserStorage userStorage) {
        this.userStorage = userStorage;
    }
}
