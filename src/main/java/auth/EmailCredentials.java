package auth;

/** An email and password entered for an email sign-in. */
public final class EmailCredentials {
    public final String email;
    public final String password;

    public EmailCredentials(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
