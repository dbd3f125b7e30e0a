package auth;

import tasks.Task;

public interface AuthProvider {

    final class AuthUserInfo {
        
        public String displayName;

        
        public String email;

        
        public String photoUrl;

        
        public String providerId;

        
        public String uid;

        /** The Google sign-in id token; null unless the user signed in with Google. */
        public String googleToken;

        /** The full name of the Google account; null unless the user signed in with Google. */
        public String fullName;
    }

    final class AuthToken {
        public final String token;
        /** The signed-in user's id; null when unknown. */
        public String userId;

        public AuthToken(String token) {
            this.token = token;
        }
    }

    enum ProviderType {
        GOOGLE,
        FACEBOOK,
        EMAIL,
        ANONYMOUS
    }

    /**
     * Returns a task that completes with the signed-in user's info; SignInContinuation reads only
     * its uid.
     */
    Task<AuthUserInfo> signIn2();
    ProviderType getType();
}
