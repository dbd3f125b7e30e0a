/*
 * Drives sharing from two entry points. handleDeepLink parses a URI into ShareParams, loads it
 * through a LiveChallengeShareHandler and continues on the UI thread. resolveDeepLink chains a
 * background fetch, ShareLoadTask and a ResultDispatcher around one TaskCompletionSource.
 * shareViaOption localizes the caller's parameters with a content generator picked by the share
 * data type, then records the tap and the chosen option. It then shows the data at once, builds
 * and resolves a share link in the background, or shortens the link. The awaitingShareResult flag,
 * which ShareLoadTask sets when a deep link share is tracked, steers that last branch.
 */
package app.share2;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import analytics.ReferrerProperties;

import app.support3.BackgroundTask;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.ShareDataType;
import co.sylavik.shared.config.share.model.ShareOption;
import co.sylavik.shared.config.share.model.ShareOptionItems;
import co.sylavik.shared.mvp.deeplink.share.ShareContentGenerator;

import app.deeplink3.DeeplinkContext;

import app.deeplink.share.ShareUrlGenerator;

import app.cyvonia.CallbackDispatcher;

import app.camera.TaskDispatcher;

import feed.member.FeedActionHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import app.solnezo.notifications.SolneZoManager;

import app.dailycheck.ShareLinkBuilder;

import javax.inject.Provider;
import suppliers.CachedSuppliers;

import app.ui.lottie2.ResultDispatcher;

import app.feed5.TaskRunner;

import app.agenda.MultiActionHandler;

import app.share.ShareDataGenerator;

import params.ShareParams;
import params.ShareParamsParser;

import share.LiveChallengeShareHandler;
import sharing.ChallengeSource;
import sharing.ShareFactory;

import app.share3.ShareLinkShortener;

import app.storage2.UserStorage;

import app.purchase.SwitchTask;

import tasks.Task;
import tasks.TaskCompletionSource;

public final class GenericSharePresenter extends SharePresenter {
    /**
     * Set to true by ShareLoadTask when a deep link share is tracked; while it is true,
     * shareViaOption hands the data to CallbackDispatcher instead of shortening the link.
     */
    public boolean awaitingShareResult;
    public final ShareFactory shareFactory;
    public final ShareDataGenerator shareProviderFactory;
    public final ShareLinkBuilder analyticsTracker;
    public final AnalyticsTracker analytics;
    public final Provider<Optional<ShareOptionItems>> shareOptionsState;
    public final ShareUrlGenerator shareOptionsCache;
    public final ShareParamsParser deepLinkParser;
    public final LiveChallengeShareHandler shareDataLoader;
    public final UserStorage shareSettings;
    public final ShareLinkShortener shareDataProvider;

    public GenericSharePresenter(ChallengeSource loader,
                                 ShareFactory shareFactory,
                                 ShareDataGenerator shareProviderFactory,
                                 ShareLinkBuilder analyticsTracker,
                                 AnalyticsTracker analytics,
                                 ShareUrlGenerator shareOptionsCache,
                                 SolneZoManager challengeRepository,
                                 UserStorage shareSettings,
                                 ShareLinkShortener shareDataProvider) {
        this.shareFactory = shareFactory;
        this.shareProviderFactory = shareProviderFactory;
        this.analyticsTracker = analyticsTracker;
        this.analytics = analytics;
        // Fails fast on a null loader; the method reference below captures the loader but does not
        // call getShareOptionItems yet.
        Objects.requireNonNull(loader);
        this.shareOptionsState = CachedSuppliers.memoize(loader::getShareOptionItems);
        this.shareOptionsCache = shareOptionsCache;
        this.deepLinkParser = new ShareParamsParser();
        this.shareDataLoader = new LiveChallengeShareHandler(challengeRepository);
        this.shareSettings = shareSettings;
        this.shareDataProvider = shareDataProvider;
    }

    @Override
    public void handleDeepLink(final String uri, DeeplinkContext deeplinkContext, boolean shouldTrackShare) {
        ShareParams deepLink;
        try {
            // Only a null check on the parser field, since parse is called statically.
            deepLinkParser.getClass();
            deepLink = ShareParamsParser.parse(uri);
        } catch (Exception e) {
            // Any parse failure ends here: the view runs FeedActionHandler kind 28 and nothing is
            // loaded.
            Ln.wtf("GenericSharePresenter", e, "Cannot handle deep link %s", uri);
            //noinspection ConstantConditions
            runOnView(new FeedActionHandler(28));
            return;
        }

        // The load result goes to TaskRunner kind 3, together with the parsed params, context and
        // tracking flag, on the UI thread executor.
        shareDataLoader.load(deepLink).continueWith(new TaskRunner(3, this, deepLink, deeplinkContext, shouldTrackShare), Task.UI_THREAD_EXECUTOR, null);
    }

    @Override
    public void shareViaOption(ShareData shareData,
                               DeeplinkContext deeplinkContext,
                               Map<String, String> params) {
        ShareDataType type = shareData.getType();
        final ShareContentGenerator processor = shareProviderFactory.shareDataProcessor.generatorFactory.createContentGenerator(type);

        Map<String, String> localizedParams = new HashMap<>();

        // Each value is localized and stored under its unchanged key, so an empty params map
        // yields a map holding only the utm_medium added below.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String localized = processor.localize(shareData, entry.getValue(), deeplinkContext);
            localizedParams.put(entry.getKey(), localized);
        }

        // A caller-supplied utm_medium wins; otherwise the option's name in lower case is used, so
        // an option named EMAIL gives email.
        if (!localizedParams.containsKey("utm_medium")) {
            localizedParams.put("utm_medium", shareData.getOption().name().toLowerCase());
        }

        final Analytics.EventProperties properties = ReferrerProperties.buildShareProperties(shareData, localizedParams);

        // Tracked before branching, so the tap is counted even if the share later fails.
        analytics.trackEventLogged("Generic Share Medium Tap", properties);

        ShareOption option = shareData.getOption();
        shareSettings.getClass();
        String optionValue = option.deeplinkValue();
        // Remembers the option's deeplinkValue under lastShareOption in the user's preferences.
        shareSettings.preferences.putString("lastShareOption", optionValue);

        // The branches are tried in order: deep link support first, then link generation, then the
        // shortening path.
        if (shareData.getOption().hasDeepLinkSupport()) {
            //noinspection ConstantConditions
            runOnView(new ShareTaskCallback(shareData, 0));
        } else if (shareData.shouldGenerateShareLink()) {
            // ShareTaskCallable kind 0 applies UTM parameters and templates to shareData in the
            // background and returns it. The URL is then resolved with the localized params, and
            // SwitchTask kind 7 finishes on the UI thread.
            Task.callInBackground(new ShareTaskCallable(this, shareData, localizedParams, deeplinkContext, 0)).onSuccessTask(task -> shareOptionsCache.resolveShareUrlAsync((ShareData) task.getResult(), localizedParams))
                    .continueWithTask(new SwitchTask(7, this, shareData, deeplinkContext), Task.UI_THREAD_EXECUTOR);
        } else {
            if (awaitingShareResult) {
                //noinspection ConstantConditions
                runOnView(new CallbackDispatcher(7, shareData, deeplinkContext));
            } else {
                // A shortened link goes to TaskDispatcher kind 7; on failure the share still
                // proceeds with the original link through MultiActionHandler kind 9.
                this.shareDataProvider.shortenLink(shareData).handle(event -> new TaskDispatcher(7, this, shareData, deeplinkContext).onResult(event), error -> {
                    Ln.e("GenericSharePresenter", error, "Failed to shorten shareLink, proceeding with original shareLink");
                    runOnView(new MultiActionHandler(9, shareData, deeplinkContext));
                });
            }
        }
    }

    public final void resolveDeepLink(ShareParams deepLink, DeeplinkContext deeplinkContext, boolean shouldTrackShare) {
        // Shared by ShareLoadTask, which sets it to the fetched list, and ResultDispatcher, which
        // receives it on the UI thread.
        TaskCompletionSource subscriber = new TaskCompletionSource();
        // BackgroundTask kind 17 must produce a List, because ShareLoadTask casts its result;
        // ShareLoadTask runs on the background executor.
        Task.callInBackground(new BackgroundTask(this, 17)).onSuccessTask(new ShareLoadTask(this, subscriber, deepLink, deeplinkContext, shouldTrackShare), Task.BACKGROUND_EXECUTOR)
                .continueWithTask(new ResultDispatcher(4, this, deepLink, subscriber), Task.UI_THREAD_EXECUTOR);
    }
}
