package app.avatar;

import mvp.View2;

/**
 * A screen that shows the user's avatar; JournalActionHandler kind 10 asks it to.
 */
public interface AvatarView extends View2 {

    void showAvatar();
}
