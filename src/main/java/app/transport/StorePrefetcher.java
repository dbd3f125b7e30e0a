/*
 * Prefetches remote files whenever the remote config reports a change. Each changed fetch cancels
 * the previous batch and starts a fresh CancellationTokenSource. It then builds two request lists:
 * group A from onboarding step assets when networkStatus is false, and group B from URLs stored
 * under config keys in urlsB and from a JSON string array under the cache key. Only https URLs
 * become requests. After every group-A request completes, two background continuations receive
 * both lists.
 */
package app.transport;

import cancellation.CancellationTokenSource;
import tasks.Task;
import app.config4.RemoteConfigStore;
import app.dailycheck.OnboardingProvider;
import app.storage2.BooleanProperty;
import app.language.LanguageSettingsScreen;
import app.purchase.SwitchTask;
import app.tasks2.TaskDispatcher;
import text.StringUtils;

import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingCatalog;
import co.sylavik.shared.data.OnboardingStep;
import co.sylavik.shared.data.OnboardingStepInterstitial;
import co.sylavik.shared.data.OnboardingStepVideo;
import co.sylavik.shared.data.OnboardingStepWebView;
import co.sylavik.shared.manager.MissingOnboardingException;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonConverter;

import java.util.ArrayList;

public final class StorePrefetcher implements RemoteConfigStore.ConfigListener {

    private static final String TAG = "StorePrefetcher";
    public final RemoteConfigStore prefetchSource;
    public final TransportBackend connector;
    public final JsonConverter fileStore;
    public final BillingCatalog billing;
    public final OnboardingProvider onboardingSource;
    public final BooleanProperty networkStatus;
    public final LanguageSettingsScreen videoPrefetcher;
    public final ArrayList<String> urlsA = new ArrayList<>();
    /**
     * Holds config keys, not URLs: each key is looked up in the remote config and its value is
     * fetched. Nothing in this class adds to the list.
     */
    public final ArrayList<String> urlsB = new ArrayList<>();
    /**
     * Token source for the current batch; every request built by addUrl is tied to it.
     */
    public CancellationTokenSource fetchTask;

    public StorePrefetcher(RemoteConfigStore prefetchSource, TransportBackend connector, JsonConverter fileStore, BillingCatalog billing,
                           OnboardingProvider onboardingSource, BooleanProperty networkStatus, LanguageSettingsScreen videoPrefetcher) {
        this.prefetchSource = prefetchSource;
        this.connector = connector;
        this.fileStore = fileStore;
        this.billing = billing;
        this.onboardingSource = onboardingSource;
        this.networkStatus = networkStatus;
        this.videoPrefetcher = videoPrefetcher;
    }

    @Override
    public void onConfigFetched(boolean isChanged) {
        // For an unchanged config no batch is built, and the running one is left alone.
        if (!isChanged) {
            return;
        }
        Ln.i(TAG, "onFetch called");
        // The old batch is cancelled before the new source is created; addUrl reads fetchTask, so
        // the new source must be in place before any request is built.
        if (fetchTask != null) {
            fetchTask.cancel();
        }
        fetchTask = new CancellationTokenSource();
        ArrayList<Task> tasksA = new ArrayList<>();
        // Onboarding assets are prefetched only when networkStatus reads false.
        if (!networkStatus.getValue()) {
            try {
                for (OnboardingStep item : onboardingSource.getOnboarding().getSteps()) {
                    String type = item.getType();
                    // Switching on a String throws NullPointerException for a null type; unknown
                    // types match no case and are skipped.
                    switch (type) {
                        case "interstitial":
                            OnboardingStepInterstitial stepInterstitial = (OnboardingStepInterstitial) item;
                            String lottieUrl = stepInterstitial.getConfig().getLottieUrl();
                            addUrl(lottieUrl, tasksA);
                            break;
                        case "video":
                            OnboardingStepVideo stepVideo = (OnboardingStepVideo) item;
                            // Called once for each video step, before that step's video and sound
                            // URLs are added.
                            videoPrefetcher.onSaveClicked();
                            addUrl(stepVideo.getUrlToFetch(false), tasksA);
                            addUrl(stepVideo.getSoundUrl(), tasksA);
                            break;
                        case "webview":
                            OnboardingStepWebView stepWebView = (OnboardingStepWebView) item;
                            // Only webview steps using the PREMIUM engine are prefetched.
                            if (stepWebView.getWebEngine() == OnboardingStepWebView.WebEngine.PREMIUM) {
                                addUrl(stepWebView.getUrl(), tasksA);
                            }
                    }
                }
            } catch (MissingOnboardingException e) {
                // A missing onboarding only skips group A; group B is still built.
                Ln.e(TAG, e, "Failed to get onboarding");
            }
        }
        ArrayList<Task> tasksB = new ArrayList<>();
        for (String key : urlsB) {
            addUrl(prefetchSource.getString(key), tasksB);
        }
        // The value must deserialize to a string array; for example, an array holding an https
        // URL, an http URL and a null yields one request.
        String cache = prefetchSource.getString("cache");
        if (StringUtils.isNotEmpty(cache)) {
            try {
                String[] cacheUrls = (String[]) this.fileStore.deserialize(cache, String[].class);
                for (String url : cacheUrls) {
                    addUrl(url, tasksB);
                }
            } catch (JSONStructureException | JSONValidationException e2) {
                // A malformed cache value fails in deserialize before any of its URLs are added,
                // so only the key-based group B requests remain.
                Ln.wtf(TAG, e2, "Failed to read urls from cache RC value.");
            }
        }

        // Handed to both continuations so they work on one shared list.
        final ArrayList<Task> finalCombinedTasks = new ArrayList<>();
        // Waits for every group-A request, and an empty tasksA completes at once. Both
        // continuations run on the background executor, and SwitchTask runs only if the dispatcher
        // step succeeded.
        Task.whenAll(tasksA).continueWithTask(new TaskDispatcher(24, tasksA, finalCombinedTasks, tasksB), Task.BACKGROUND_EXECUTOR, null)
                .onSuccess(new SwitchTask(15,
                        this, tasksB, finalCombinedTasks), Task.BACKGROUND_EXECUTOR);
    }


    public void addUrl(String url, ArrayList<Task> tasks) {
        // Null and non-https URLs are skipped silently; the check is case-sensitive, so a URL
        // starting with "HTTPS" is skipped too.
        if (url != null && url.startsWith("https")) {
            tasks.add(this.connector.createRequest(this.fetchTask, url));
        }
    }
}
