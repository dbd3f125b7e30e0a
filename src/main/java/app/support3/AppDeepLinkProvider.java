/*
 * Gathers a pending deep link from three sources into one task: the Firebase dynamic link for the
 * intent, a Facebook app-link fetch run on the Facebook SDK executor, and a URI string stored
 * under "deferred" in preferences. Each source becomes a task of Optional, and Task.whenAllResult
 * hands all three to DispatchingCallback. The stored string is only read while checking, and
 * consumeDeepLink is what removes it. The two boolean checks only inspect intent extras and the
 * stored key.
 */
package app.support3;

import tasks.TaskCompletionSource;

import tasks.Task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import analytics.AnalyticsTracker;
import co.sylavik.app.deeplink.PendingDeepLinkProvider;

import java.util.ArrayList;
import java.util.Optional;

/**
 * Combines three link sources: the dynamic link, the Facebook app link (checked only when
 * com.facebook.FacebookSdk.isInitialized() holds) and a stored "deferred" string.
 */
public final class AppDeepLinkProvider implements PendingDeepLinkProvider {
    /**
     * Scopes the Firebase listeners and supplies the application context for the Facebook fetch.
     */
    public final androidx.appcompat.app.AppCompatActivity activity;
    public final PreferencesHolder deferredStore;
    public final AnalyticsTracker linkSource;

    public AppDeepLinkProvider(androidx.appcompat.app.AppCompatActivity hostActivity, AnalyticsTracker analyticsTracker, PreferencesHolder preferencesHolder) {
        this.activity = hostActivity;
        this.linkSource = analyticsTracker;
        this.deferredStore = preferencesHolder;
    }

    @Override
    public final void consumeDeepLink() {
        this.deferredStore.preferences.edit().remove("deferred").apply();
    }

    @Override
    public final Task<Optional<Uri>> checkDeepLink(Intent intent) {
        Task facebookLinkTask;
        // Holds one entry per source in a fixed order: dynamic link, Facebook, stored string.
        ArrayList arrayList = new ArrayList(3);
        // The listeners carry the Firebase result into this source so it can join the
        // tasks-library chain.
        TaskCompletionSource dynamicLinkSource = new TaskCompletionSource<>();
        com.google.firebase.dynamiclinks.FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(this.activity, new TaskSuccessListener(dynamicLinkSource, 1)).addOnFailureListener(this.activity, new TaskFailureListener(dynamicLinkSource, 1));
        // Continuation 0 logs a failure and turns it into an empty Optional, so this entry never
        // faults.
        arrayList.add(dynamicLinkSource.getTask().continueWith(new DeepLinkResultContinuation(0)));
        if (com.facebook.FacebookSdk.isInitialized()) {
            TaskCompletionSource facebookLinkSource = new TaskCompletionSource<>();
            CompletionForwarder challengeIntroDialog = new CompletionForwarder(facebookLinkSource, 1);
            int appLinkDataFlag = com.facebook.applinks.b_2.d;
            com.facebook.internal.Validate.notNull(this.activity, "context");
            com.facebook.internal.Utility internalInstance = com.facebook.internal.Utility.INSTANCE;
            String configValue = com.facebook.FacebookSdk.getApplicationId();
            Context applicationContext = this.activity.getApplicationContext();
            // facebookLinkTask completes only when the forwarder is called from this executor job.
            com.facebook.FacebookSdk.getExecutor().execute(new com.facebook.applinks.a_2(applicationContext, configValue, challengeIntroDialog));
            facebookLinkTask = facebookLinkSource.getTask();
        } else {
            // An already finished empty entry keeps the list at three tasks.
            facebookLinkTask = Task.forResult(Optional.empty());
        }
        arrayList.add(facebookLinkTask);
        // A missing key gives an empty Optional; a present string is parsed by ValueExtractor
        // variant 0.
        arrayList.add(Task.forResult(Optional.ofNullable(this.deferredStore.preferences.getString("deferred", null)).map(new ValueExtractor(0))));
        return Task.whenAllResult(arrayList).continueWith(new DispatchingCallback(this, 0));
    }

    @Override
    public final boolean isDeferredLink(Intent intent) {
        // A stored deferred string alone makes this true, even for an intent with no extras.
        return intent.hasExtra("com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA") || intent.hasExtra("is_app_link") || this.deferredStore.preferences.getString("deferred", null) != null;
    }

    @Override
    public final boolean isNotDeferredLink(Intent intent) {
        // Not the negation of isDeferredLink: an intent without extras while a deferred string is
        // stored passes both checks.
        return intent.getExtras() == null || intent.getExtras().isEmpty() || "com.android.chrome".equals(intent.getStringExtra("com.android.browser.application_id")) || "com.google.android.gm".equals(intent.getStringExtra("com.android.browser.application_id"));
    }
}
