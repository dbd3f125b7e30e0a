package app.community;

import mvp.View2;

/** A view that shows one community member. */
public interface UserView extends View2 {
    void showError(String userId);
}
