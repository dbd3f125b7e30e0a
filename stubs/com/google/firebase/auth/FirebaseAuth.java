// Stand-in for firebase-auth's FirebaseAuth (firebase-auth is not served). There is no auth
// backend: nobody is signed in, and every sign-in, link or lookup fails with a
// FirebaseException. The decompiled callers reach internals under their R8 names, kept here:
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
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

public class FirebaseAuth {

    private static final Map<String, FirebaseAuth> INSTANCES = new HashMap<>();

    public final FirebaseApp a;
    public final CopyOnWriteArrayList<AuthStateListener> d = new CopyOnWriteArrayList<>();
    public final Backend e = new Backend();
    public FirebaseUser f;
    public final Object g = new Object();
    public String h;
    public String j;
    public String l;
    public final Executor u;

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
            FirebaseAuth auth = INSTANCES.get(name);
            if (auth == null) {
                auth = new FirebaseAuth(app);
                INSTANCES.put(name, auth);
            }
            return auth;
        }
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

    /** Signs in with a credential: no backend, so it fails. */
    @SuppressWarnings("rawtypes")
    public Task a(Object credential) {
        return Backend.unavailable();
    }

    /** The user's id token, refreshed if asked: only a signed-in user has one. */
    @SuppressWarnings("rawtypes")
    public Task e(FirebaseUser user, boolean forceRefresh) {
        if (user == null || user != f) {
            return Tasks.forException(new FirebaseException("No user is signed in"));
        }
        return Backend.unavailable();
    }

    public interface AuthStateListener {
        void onAuthStateChanged(FirebaseAuth auth);
    }

    /** The auth backend's calls, under their R8 names; all fail without a backend. */
    @SuppressWarnings("rawtypes")
    public static final class Backend {
        static Task unavailable() {
            return Tasks.forException(new FirebaseException("Firebase Authentication is not available"));
        }

        /** fetchSignInMethodsForEmail. */
        public Task zzf(FirebaseApp app, String email, String tenantId) {
            return unavailable();
        }

        /** signInAnonymously. */
        public Task zzB(FirebaseApp app, Object callback, String tenantId) {
            return unavailable();
        }

        /** linkWithCredential. */
        public Task zzn(FirebaseApp app, FirebaseUser user, Object credential, Object callback) {
            return unavailable();
        }
    }
}
