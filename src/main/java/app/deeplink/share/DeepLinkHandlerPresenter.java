/*
 * Presenter that turns share deep links into ShareView actions. handleDeepLink parses the URI
 * string into ShareParams, and the resolver's result goes to a ResultDispatcher on the UI
 * executor. handleShareDeepLink picks a content generator for the share data type and checks the
 * requested option. A valid option starts a three-step task chain whose last step runs on the UI
 * executor. dispatchShare applies the generator's templates and routes the ShareData to the view
 * method for its ShareOption, reading the shareDeepLinkHelper field that handleShareDeepLink sets.
 * openManageSubscription branches on subscription status and either fetches a web account URL or
 * sends a view action straight away.
 */
package app.deeplink.share;

import co.sylavik.shared.Ln;
import co.sylavik.shared.config.share.model.ShareData;
import co.sylavik.shared.config.share.model.ShareDataType;
import co.sylavik.shared.config.share.model.ShareOption;
import co.sylavik.shared.data.source.remote.AccountBackupApi;
import co.sylavik.shared.mvp.deeplink.share.ShareContentGenerator;
import co.sylavik.shared.mvp.deeplink.share.ShareDeepLinkValidator;

import app.dispatch3.MultiModeAdapter;

import onboarding3.MainFlowAction;

import params.ShareParams;
import share.LiveChallengeShareHandler;
import params.ShareParamsParser;

import app.callbacks4.ActionHandler;
import app.callbacks4.JournalActionHandler;
import app.callbacks4.MultiActionHandler;

import tasks.ValueHolder;
import tasks.Task;
import tasks.Continuation;

import app.storage2.UserStorage;

import app.tasks2.TaskDispatcher;

import analytics.Analytics;
import analytics.AnalyticsTracker;

import app.share.ShareDataGenerator;
import app.share2.ShareTaskCallback;
import app.share3.ShareLinkShortener;

import app.inappmessage.ContentTaskCallable;

import app.ui.lottie2.ResultDispatcher;

import app.solnezo.notifications.SolneZoManager;

import app.deeplink3.DeeplinkContext;

public final class DeepLinkHandlerPresenter extends DeepLinkPresenter {
    public final ShareDeepLinkValidator validator;

    /**
     * Not final: each handleShareDeepLink call replaces it. dispatchShare calls applyTemplates on
     * it, so dispatchShare needs it set first.
     */
    public ShareContentGenerator shareDeepLinkHelper;

    public final UserStorage subscriptionManager;

    public final AnalyticsTracker analytics;

    public final ShareDataGenerator shareRepository;

    public final AccountBackupApi accountRepository;

    public final app.deeplink.share.ShareUrlGenerator urlGenerator;

    public final ShareLinkShortener shareTracker;
    public final ShareParamsParser deepLinkParser;
    public final LiveChallengeShareHandler deepLinkResolver;

    public DeepLinkHandlerPresenter(ShareDeepLinkValidator validator,
                                    UserStorage subscriptionManager,
                                    AnalyticsTracker analytics,
                                    ShareDataGenerator shareRepository,
                                    AccountBackupApi accountRepository,
                                    app.deeplink.share.ShareUrlGenerator urlGenerator,
                                    ShareLinkShortener shareTracker,
                                    SolneZoManager solneZoManager) {
        this.validator = validator;
        this.subscriptionManager = subscriptionManager;
        this.analytics = analytics;
        this.shareRepository = shareRepository;
        this.accountRepository = accountRepository;
        this.urlGenerator = urlGenerator;
        this.shareTracker = shareTracker;
        // Parser and resolver are built here. solneZoManager is used only by the resolver.
        this.deepLinkParser = new ShareParamsParser();
        this.deepLinkResolver = new LiveChallengeShareHandler(solneZoManager);
    }

    /**
     * The generator is replaced before the option is checked, so a rejected option still changes
     * the generator that a later dispatchShare uses.
     */
    public final void handleShareDeepLink(ShareParams shareParams, DeeplinkContext deeplinkContext) {
        ShareDataType shareDataType = shareParams.getShareDataType();
        this.shareDeepLinkHelper = shareRepository.shareDataProcessor.generatorFactory.createContentGenerator(shareDataType);
        String optionStr = shareParams.getRequest().getOption();
        boolean isValidOption;
        // fromDeeplinkValue is called only for its exception. Its return value is thrown away, and
        // an IllegalArgumentException is what marks the option string as unsupported.
        try {
            ShareOption.fromDeeplinkValue(optionStr);
            isValidOption = true;
        } catch (IllegalArgumentException e) {
            Ln.e("ShareDeepLinkValidator", "validateShareOption: Unsupported option [ %s ]", optionStr);
            isValidOption = false;
        }
        if (isValidOption) {
            // Both holders start empty. The ConfigState and ShareData they are typed for are the
            // only link between the background, dispatcher and UI steps below.
            ValueHolder<ConfigState> signal = new ValueHolder<>();
            ValueHolder<ShareData> tCS = new ValueHolder<>();
            // Both completion sources are handed to the later steps. The last step runs on
            // Task.UI_THREAD_EXECUTOR, so its view work happens there.
            Task.callInBackground(new ContentTaskCallable(this, shareParams, tCS, deeplinkContext, 4))
                    .onSuccessTask(new TaskDispatcher(16, this, signal, tCS))
                    .continueWith(new MainFlowAction(this, signal, tCS, deeplinkContext, shareParams, 1), Task.UI_THREAD_EXECUTOR);
        } else {
            // An unsupported option never starts the task chain; the view gets this single action
            // instead.
            runOnView(new MultiModeAdapter(8));
        }
    }

    @Override
    public final void openManageSubscription() {
        // Non-premium users get one view action. Premium users are logged with a subscriber type
        // and their latest purchased product id before the web or store branch is chosen.
        UserStorage userStorage = subscriptionManager;
        if (userStorage.isPremium()) {
            // isWebSubscriber is read twice: here for the event label and below to pick the
            // branch. Both reads need to agree for the logged type to match the path taken.
            String type = userStorage.isWebSubscriber() ? "Web Subscriber" : "Store Subscriber";
            String purchaseId = userStorage.getLatestPurchasedProduct();
            Analytics.EventProperties props = new Analytics.EventProperties("Type", type, "Id", purchaseId);

            analytics.trackEventLogged("System Manage Subscription Opened", props);

            if (userStorage.isWebSubscriber()) {
                // A faulted fetch sends its error to ShareTaskCallback, and a successful one sends
                // the URL result to MultiActionHandler. The continuation returns null because
                // nothing is chained after it.
                accountRepository.getWebAccountUrl()
                        .continueWith((Continuation) completed -> { if (completed.isFaulted()) new ShareTaskCallback(this, 13).accept(completed.getError()); else new MultiActionHandler(this, 20).accept(completed.getResult()); return null; });
            } else {
                runOnView(new JournalActionHandler(16));
            }
        } else {
            runOnView(new JournalActionHandler(15));
        }
    }

    @Override
    public void handleDeepLink(String uriString, DeeplinkContext deeplinkContext) {
        // Any exception from parsing is caught, not only a parse-specific one. It is logged and
        // answered with one view action, and the method returns before the resolver is touched.
        ShareParams shareParams;
        try {
            shareParams = ShareParamsParser.parse(uriString);
        } catch (Exception e) {
            Ln.wtf("DeepLinkHandlerPresenter", e, "Cannot handle deep link %s", uriString);
            runOnView(new ActionHandler(22));
            return;
        }

        // The original params and context travel with the ResultDispatcher, which runs on the UI
        // executor. The third argument is passed as null.
        deepLinkResolver.load(shareParams)
                .continueWithTask(new ResultDispatcher(10, this, shareParams, deeplinkContext), Task.UI_THREAD_EXECUTOR, null);
    }

    public final void dispatchShare(ShareView view, ShareData data, DeeplinkContext deeplinkContext) {
        // Uses whichever generator the most recent handleShareDeepLink selected, so a ShareData of
        // another type still gets that generator's templates.
        shareDeepLinkHelper.applyTemplates(data);
        Ln.i("DeepLinkHandlerPresenter", "Processing share: %s, url: %s",
                data.getOption(), data.getConfig().getShareLink());
        // Each handled option calls exactly one view method. COPY and OTHER reach no view method
        // and are only logged. An option with no case here is logged as an error and never reaches
        // the view.
        switch (data.getOption()) {
            case TWITTER:
                view.processTwitterShare(data);
                break;
            case FACEBOOK:
                view.processFacebookShare(data);
                break;
            case MESSENGER:
                view.processMessengerShare(data);
                break;
            case INSTAGRAM:
                view.processInstagramShare(data);
                break;
            case INSTAGRAM_STORIES:
                view.processInstagramStoriesShare(data);
                break;
            case WHATSAPP:
                view.processWhatsappShare(data);
                break;
            case WHATSAPP_STATUS:
                view.processWhatsappStatusShare(data);
                break;
            case SNAPCHAT:
                view.processSnapchatShare(data);
                break;
            case APPINVITE:
                view.processAppInviteShare(data);
                break;
            case SMS:
                view.processSMSShare(data);
                break;
            case COPY:
            case OTHER:
                Ln.d("DeepLinkHandlerPresenter", "Share option [ " + data.getOption() + " ] handled client side");
                break;
            // GENERIC is the only option whose view call also receives the deep-link context.
            case GENERIC:
                view.processGenericShare(data, deeplinkContext);
                break;
            case MORE:
                view.processMoreShare(data);
                break;
            case SAVE:
                view.processSaveShare(data);
                break;
            default:
                Ln.wtf("DeepLinkHandlerPresenter", "Unknown Share Option: [ " + data.getOption() + " ]");
                break;
        }
    }

    /**
     * A ValueHolder of this type is created empty in handleShareDeepLink and passed to the task
     * chain steps.
     */
    public enum ConfigState {
        MISSING_CONFIG,
        INVALID_CONFIG,
        READY;

        ConfigState() {
        }
    }
}
