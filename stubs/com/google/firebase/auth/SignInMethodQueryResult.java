// Stand-in for firebase-auth's SignInMethodQueryResult (firebase-auth is not served): the sign-in
// methods registered for an email.
package com.google.firebase.auth;

import java.util.List;

public interface SignInMethodQueryResult {
    List<String> getSignInMethods();
}
