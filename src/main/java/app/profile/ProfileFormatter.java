package app.profile;

import co.sylavik.app.data.source.remote.UserService;

/** Formats profile data fetched through the user service. */
public final class ProfileFormatter {
    public final UserService userService;

    public ProfileFormatter(UserService userService) {
        this.userService = userService;
    }
}
