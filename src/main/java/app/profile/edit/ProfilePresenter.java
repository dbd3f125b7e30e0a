/*
 * Abstract presenter for profile editing: loads the profile and saves edited fields.
 */
package app.profile.edit;

import mvp.BasePresenter;

public abstract class ProfilePresenter extends BasePresenter<ProfileView> {

    public abstract void loadProfile();

    public abstract void saveProfile(String photoPath, String name, String bio, boolean isPrivate);
}
