/*
 * Declares the login steps a view calls on its presenter, which is bound to a LoginView through
 * BasePresenter. LoginPresenter implements every one of them.
 */
package login;

import mvp.BasePresenter;

import auth.AuthProvider;

public abstract class LoginPresenterBase extends BasePresenter<LoginView> {
    public abstract void saveNameOnly(String name);
    public abstract void showProfileSetup();
    public abstract void saveName(String name, boolean editableName);
    public abstract void updateName(String name, boolean editableName);
    public abstract void uploadPicture(AuthProvider provider, boolean editableName);
    public abstract void continueAfterPicture(boolean editableName, boolean skipFlag);

    /** The picture stored at path becomes the profile picture. */
    public abstract void setPicturePath(String path);
}
