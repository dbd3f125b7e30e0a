/*
 * Implements the app's auth manager on the default FirebaseAuth instance. Session queries are
 * answered from the FirebaseUser in f. Provider lookups, token fetches and a PasswordResetRequest
 * are started as tasks, and the profile picture is downloaded. The constructor registers
 * UserAuthStateListener so that a lost Firebase session can force a sign-out. Each SignInListener
 * is wrapped in an AuthStateForwarder and kept as an AuthListenerEntry, so removeListener detaches
 * exactly the Firebase listener that addListener registered. Play services results reach
 * tasks.Task through TaskCompletionSource listeners or TaskUtils.toFabulousTask.
 */
package app.auth;

import analytics.AnalyticsTracker;
import analytics.UserTraitsBuilder;

import app.circles2.CircleTopicsDependencies;
import app.config4.RemoteConfigStore;
import app.dispatch5.DispatchCallback;
import app.profile.ProfilePictureStore;
import app.remote.DownloadApi;
import app.storage2.UserStorage;
import co.sylavik.shared.util.TaskUtils;

import auth.AuthProvider;
import auth.OperationHolder;

import com.google.firebase.auth.ActionCodeSettings;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PasswordResetRequest;

import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.data.source.remote.ApiException;
import co.sylavik.shared.data.source.remote.RemoteCallHelper;
import co.sylavik.shared.data.source.remote.auth.UserNotLoggedInException;
import dagger.Lazy;

import com.google.android.gms.internal.firebase_auth_api.zzabe;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import events.NotificationEvent;

import upload.PhotoUploadApi;

import tasks.TaskCompletionSource;

public final class UserAuthManager extends auth.UserAuthManager {
    /**
     * Holds one AuthListenerEntry per addListener call, in call order. Each entry's forwarder also
     * sits in firebaseAuth.d until removeListener drops both.
     */
    public final ArrayList listeners;
    public final DownloadApi preferences;
    public final FirebaseAuth firebaseAuth;

    public UserAuthManager(UserStorage userStore, AccountBackupApi remote, DownloadApi restApi, PhotoUploadApi mediaApi, ProfilePictureStore profilePicture, RemoteConfigStore config, OperationHolder credentials, AnalyticsTracker tracker, Lazy<UserTraitsBuilder> lazyTraits, CircleTopicsDependencies dependencies) {
        super(userStore, remote, mediaApi, profilePicture, config, credentials, tracker, lazyTraits, dependencies);
        this.listeners = (ArrayList)new ArrayList();
        // Kept here because the superclass constructor is not passed it; downloadProfilePicture
        // reads it.
        this.preferences = (DownloadApi)restApi;

        FirebaseAuth auth = FirebaseAuth.getInstance();
        this.firebaseAuth = (FirebaseAuth)auth;

        // This listener is not placed in listeners, so removeListener never takes it out of
        // auth.d.
        UserAuthStateListener listener = (UserAuthStateListener)new UserAuthStateListener(this);
        auth.d.add(listener);
        // The same registration steps as addListener: append to d, then run a_2, built from the
        // auth and this listener, through u.
        auth.u.execute(new com.google.firebase.auth.a_2(auth, listener));
    }

    @Override
    public final tasks.Task<NotificationEvent> clearLocalSession() {
        // Completes at once with a null NotificationEvent, and no local state is touched here.
        return tasks.Task.forResult(null);
    }

    @Override
    public final String downloadProfilePicture(String url) throws ApiException {
        // A null or empty URL returns null without touching storage.
        boolean isEmpty = StringUtils.isEmpty(url);
        String downloadProfilePicture = null;
        if (!isEmpty) {
            ProfilePictureStore profilePicture = ((auth.UserAuthManager) this).profilePicture;

            File userProfilePictureFile = profilePicture.storage.getFileAt("", "ProfilePicture.jpg");
            DownloadApi api = preferences;

            // The target is ProfilePicture.jpg at the root of the picture store. An ApiException
            // thrown here propagates, and the listeners are not notified.
            File profilePictureFile = api.downloadToFile(userProfilePictureFile, url);

            profilePicture.notifyListeners();

            String profilePicturePath = profilePictureFile.getPath();

            downloadProfilePicture = profilePicturePath;
        }
        return downloadProfilePicture;
    }

    @Override
    public final tasks.Task<AuthProvider.ProviderType> fetchProviderType(String email) {
        TaskCompletionSource completer = new TaskCompletionSource<AuthProvider.ProviderType>();
        SignInMethodsListener listener = new SignInMethodsListener(completer, email);

        FirebaseAuth auth = firebaseAuth;
        // A null or empty email throws IllegalArgumentException here rather than failing the
        // returned task.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(email);
        String string = auth.j;

        // SignInMethodsListener settles the completer with GOOGLE, EMAIL or null, or with the
        // failure.
        auth.e.zzf(auth.a, email, string).addOnCompleteListener(listener);
        return completer.task;
    }

    @Override
    public final AnonymousSignInProvider createAuthProvider() {
        AnonymousSignInProvider provider = new AnonymousSignInProvider(this);
        return provider;
    }

    @Override
    public final tasks.Task<String> fetchAuthToken(boolean condition) {
        FirebaseUser user = firebaseAuth.f;
        tasks.Task task2;

        if (user != null) {
            // The boolean is passed to e unchanged, together with the FirebaseUser read from f.
            Task tokenTask = FirebaseAuth.getInstance(user.getApp()).e(user, condition);

            task2 = TaskUtils.toFabulousTask(tokenTask);
            DispatchCallback callback = new DispatchCallback(8);

            // Failures go through RemoteCallHelper's default handling, then DispatchCallback mode
            // 8 maps the result to the String returned.
            task2 = RemoteCallHelper.withDefaultErrorHandling(task2).map(callback);
            return task2;
        }
        UserNotLoggedInException exception = new UserNotLoggedInException();
        // With no FirebaseUser in f, the caller gets a failed task holding
        // UserNotLoggedInException instead of a thrown exception.
        return tasks.Task.forError(exception);
    }

    @Override
    public final String getAuthSource() {
        FirebaseUser current = firebaseAuth.f;

        if (current != null) {
            return current.getUid();
        }

        // Returns an empty string, not null, when f holds no user.
        return "";
    }

    @Override
    public final boolean isAnonymous() {
        boolean condition;
        FirebaseUser current = firebaseAuth.f;

        // isAnonymous and isAuthenticated are never both true, and with no user in f both are
        // false.
        if (current != null && current.isAnonymous()) {
            condition = true;
        }
        else
        {
            condition = false;
        }
        return condition;
    }

    @Override
    public final boolean isAuthenticated() {
        boolean condition;
        FirebaseUser current = firebaseAuth.f;

        if (current != null && !current.isAnonymous()) {
            condition = true;
        }
        else {
            condition = false;
        }


        return condition;
    }

    @Override
    public final void addListener(SignInListener listener) {
        // Checked before any registration, so a null listener leaves both lists unchanged.
        if (listener == null) {
            throw new NullPointerException("Null signedInStateListener");
        }
        // removeListener later takes this exact forwarder instance out of auth.d, so it must be
        // reached through the entry and not recreated.
        AuthListenerEntry listenerEntry = new AuthListenerEntry(new AuthStateForwarder(listener), listener);

        // Adding the same listener twice creates two entries, and each removeListener call removes
        // only one of them.
        listeners.add((ListenerEntry)listenerEntry);

        FirebaseAuth auth = firebaseAuth;
        CopyOnWriteArrayList authListeners = auth.d;
        FirebaseAuth.AuthStateListener authListener = listenerEntry.authStateListener;

        authListeners.add(authListener);
        auth.u.execute(new com.google.firebase.auth.a_2(auth, authListener));
    }

    @Override
    public final tasks.Task<Void> setNameAndSave(String name) {
        TaskCompletionSource completer = new TaskCompletionSource<Void>();
        FirebaseAuth auth = firebaseAuth;

        // Under auth.g's lock, h is set from zzabe.zza() before the settings read it below.
        synchronized (auth.g) {
            String value = zzabe.zza();

            auth.h = value;

        }

        // A null or empty name throws IllegalArgumentException, by which point h has already been
        // updated.
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(name);
        com.google.android.gms.common.internal.Preconditions.checkNotEmpty(name);

        ActionCodeSettings.Builder b = new ActionCodeSettings.Builder();
        ActionCodeSettings settings = new ActionCodeSettings(b);

        String string = auth.h;

        // When h is null, the settings keep their default language code.
        if (string != null) {
            settings.languageCode = string;
        }
        settings.requestType = 1;

        PasswordResetRequest request = new PasswordResetRequest(auth, name, settings);

        // VoidTaskListener completes the returned task with null on success, or with the request's
        // exception on failure.
        request.execute(auth, auth.j, auth.l).addOnCompleteListener(new VoidTaskListener(completer));
        return completer.task;
    }

    @Override
    public final void clearSession() {
        firebaseAuth.b();
    }

    @Override
    public final void removeListener(SignInListener listener) {
        // A linear search that matches with equals on the SignInListener. Only the first match is
        // removed from listeners, along with its forwarder in auth.d.
        for (int i = 0; i < listeners.size(); i++) {
            ListenerEntry entry = (ListenerEntry)listeners.get(i);

            if (entry.getSignedInStateListener().equals(listener)) {
                listeners.remove(i);

                FirebaseAuth auth = firebaseAuth;

                FirebaseAuth.AuthStateListener authListener = entry.getAuthStateListener();
                auth.d.remove(authListener);

                return;
            }
        }
        // An unknown listener is only logged, and nothing is thrown.
        Ln.e("UserAuthManager", "Could not find proper Listener.");
    }

    /**
     * Couples a SignInListener with the Firebase listener registered for it, and AuthListenerEntry
     * is the concrete pair.
     */
    public abstract static class ListenerEntry {
        public abstract FirebaseAuth.AuthStateListener getAuthStateListener();

        public abstract SignInListener getSignedInStateListener();
    }
}
