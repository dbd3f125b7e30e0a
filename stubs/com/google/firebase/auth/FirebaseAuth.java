// Stand-in for firebase-auth's FirebaseAuth (firebase-auth is not served). There is no auth
// backend: the accounts live in memory, one set per running application (so each app start under a
// test begins signed out). An anonymous sign-in makes a new local user; linking an email and
// password to the anonymous user creates an email account, which then signs in with that password
// only (a wrong one fails with FirebaseAuthInvalidCredentialsException ERROR_WRONG_PASSWORD, an
// unknown email with FirebaseAuthInvalidUserException ERROR_USER_NOT_FOUND); a Google credential
// names its own account; sign-out signs out. A user's id token is its uid signed with a key this
// stand-in and the server stand-in (stubserver) share; uidOf(token) checks one. The decompiled
// callers reach internals under their R8 names, kept here:
// a app, d state listeners, e backend calls, f current user, g language lock, h language code,
// j tenant id, l custom auth domain, u listener executor; a(..) sign-in with a credential,
// b() sign-out, e(..) id token.
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.internal.AuthResultImpl;
import com.google.firebase.auth.internal.UserImpl;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class FirebaseAuth {

    /** Per running application (null outside one), the instances by app name. */
    private static final Map<Object, Map<String, FirebaseAuth>> INSTANCES = new WeakHashMap<>();
    private static final byte[] TOKEN_KEY = "stub-auth-token-key".getBytes(StandardCharsets.UTF_8);

    public final FirebaseApp a;
    public final CopyOnWriteArrayList<AuthStateListener> d = new CopyOnWriteArrayList<>();
    public final Backend e = new Backend();
    public FirebaseUser f;
    public final Object g = new Object();
    public String h;
    public String j;
    public String l;
    public final Executor u;
    /** The accounts by provider and identifier ("password:" + email, "google.com:" + id token). */
    final Map<String, Account> accounts = new HashMap<>();

    FirebaseAuth(FirebaseApp app) {
        this.a = app;
        Handler handler = new Handler(Looper.getMainLooper());
        this.u = handler::post;
    }

    /**
     * The default app's instance. Without a configured Firebase project (no default FirebaseApp)
     * it is still given, with a null app: nobody can be signed in either way.
     */
    public static FirebaseAuth getInstance() {
        FirebaseApp app;
        try {
            app = FirebaseApp.getInstance();
        } catch (IllegalStateException noDefaultApp) {
            app = null;
        }
        return getInstance(app);
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        String name = app != null ? app.getName() : FirebaseApp.DEFAULT_APP_NAME;
        synchronized (INSTANCES) {
            return INSTANCES.computeIfAbsent(currentApplication(), application -> new HashMap<>())
                    .computeIfAbsent(name, key -> new FirebaseAuth(app));
        }
    }

    /** The running application (ActivityThread's, which is hidden), or null outside one. */
    static Object currentApplication() {
        try {
            return Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException | LinkageError noAndroid) {
            return null;
        }
    }

    /** An id token: the uid and its signature (a test signs another user's calls to the server with it). */
    public static String idToken(String uid) {
        return uid + "." + sign(uid);
    }

    /** The uid an id token this stand-in issued names, or null for any other token. */
    public static String uidOf(String idToken) {
        int dot = idToken == null ? -1 : idToken.lastIndexOf('.');
        return dot > 0 && sign(idToken.substring(0, dot)).equals(idToken.substring(dot + 1)) ? idToken.substring(0, dot) : null;
    }

    private static String sign(String uid) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(TOKEN_KEY, "HmacSHA256"));
            return Base64.getUrlEncoder().withoutPadding().encodeToString(mac.doFinal(uid.getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Makes the user current, tells the listeners, and gives the sign-in's result. */
    @SuppressWarnings("rawtypes")
    Task signedIn(UserImpl user) {
        f = user;
        for (AuthStateListener listener : d) {
            u.execute(new a_2(this, listener));
        }
        return Tasks.forResult(new AuthResultImpl(user));
    }

    static String accountKey(Object credential) {
        return credential instanceof EmailAuthCredential ? "password:" + ((EmailAuthCredential) credential).email
                : "google.com:" + ((GoogleAuthCredential) credential).idToken;
    }

    public FirebaseApp getApp() {
        return a;
    }

    public FirebaseUser getCurrentUser() {
        return f;
    }

    public void addAuthStateListener(AuthStateListener listener) {
        d.add(listener);
        u.execute(new a_2(this, listener));
    }

    public void removeAuthStateListener(AuthStateListener listener) {
        d.remove(listener);
    }

    public void signOut() {
        f = null;
        for (AuthStateListener listener : d) {
            u.execute(new a_2(this, listener));
        }
    }

    /** signOut(). */
    public void b() {
        signOut();
    }

    /**
     * Signs in with a credential: an email account only with its password; a Google credential's
     * account is made on its first sign-in.
     */
    @SuppressWarnings("rawtypes")
    public Task a(Object credential) {
        String key = accountKey(credential);
        Account account = accounts.get(key);
        if (credential instanceof EmailAuthCredential) {
            EmailAuthCredential email = (EmailAuthCredential) credential;
            if (account == null) {
                return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                        "There is no user record corresponding to this identifier. The user may have been deleted."));
            }
            if (!account.password.equals(email.password)) {
                return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                        "The password is invalid or the user does not have a password."));
            }
        }
        boolean newUser = account == null;
        if (newUser) {
            account = new Account(UUID.randomUUID().toString(), null, null);
            accounts.put(key, account);
        }
        UserImpl user = new UserImpl(a, account.uid, false, account.email);
        user.newUser = newUser;
        return signedIn(user);
    }

    /** The user's id token, refreshed if asked: only a signed-in user has one. */
    @SuppressWarnings("rawtypes")
    public Task e(FirebaseUser user, boolean forceRefresh) {
        if (user == null || user != f) {
            return Tasks.forException(new FirebaseException("No user is signed in"));
        }
        return Tasks.forResult(new GetTokenResult(idToken(user.getUid())));
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** An account: its user's uid, and for an email account its password and email. */
    static final class Account {
        final String uid;
        final String password;
        final String email;

        Account(String uid, String password, String email) {
            this.uid = uid;
            this.password = password;
            this.email = email;
        }
    }

    /** The auth backend's calls, under their R8 names. */
    @SuppressWarnings("rawtypes")
    public static final class Backend {
        /** fetchSignInMethodsForEmail: "password" for an email account, else none. */
        public Task zzf(FirebaseApp app, String email, String tenantId) {
            boolean known = getInstance(app).accounts.containsKey("password:" + email);
            SignInMethodQueryResult result = () -> known ? java.util.Collections.singletonList("password") : java.util.Collections.emptyList();
            return Tasks.forResult(result);
        }

        /** signInAnonymously: a new anonymous user. */
        public Task zzB(FirebaseApp app, Object callback, String tenantId) {
            UserImpl user = new UserImpl(app, UUID.randomUUID().toString(), true, null);
            user.newUser = true;
            return ((SignInCallback) callback).auth.signedIn(user);
        }

        /**
         * linkWithCredential: the credential's account is created for the user, who keeps its uid
         * and is no longer anonymous; a credential that has an account already collides.
         */
        public Task zzn(FirebaseApp app, FirebaseUser user, Object credential, Object callback) {
            FirebaseAuth auth = ((LinkCallback) callback).auth;
            String key = accountKey(credential);
            if (auth.accounts.containsKey(key)) {
                boolean email = credential instanceof EmailAuthCredential;
                return Tasks.forException(new FirebaseAuthUserCollisionException(
                        email ? "ERROR_EMAIL_ALREADY_IN_USE" : "ERROR_CREDENTIAL_ALREADY_IN_USE",
                        "This credential is already associated with a different user account."));
            }
            EmailAuthCredential email = credential instanceof EmailAuthCredential ? (EmailAuthCredential) credential : null;
            auth.accounts.put(key, new Account(user.getUid(), email != null ? email.password : null, email != null ? email.email : null));
            return auth.signedIn(new UserImpl(app, user.getUid(), false, email != null ? email.email : null));
        }
    }
}
