package account;

/**
 * The user's account as the support chat sees it.
 */
public final class UserAccount {

    private UserAccount() {
    }

    /** The account details handed to the support chat; email may be null. */
    public static final class Details {
        public final String email;

        public Details(String email) {
            this.email = email;
        }
    }
}
