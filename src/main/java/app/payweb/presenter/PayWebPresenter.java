/*
 * Runs a web purchase page. Either start method stores the purchase module and calls
 * loadPrerequisites, which reads the sign-in state, fetches a custom auth token or a purchase
 * request id when none is cached, and collects the query attributes. Later steps produce a string
 * that is handed to the view, or report a failure. Afterwards onUrlChanged reacts to the page's
 * navigation and onClose picks the closing outcome, and both are steered by linkStarted and
 * usesLinkedPurchase. The fields are mutable state shared with this package's callback classes,
 * which read and write them directly.
 */
package app.payweb.presenter;

import app.async.TaskContinuation;
import app.callbacks2.ActionDispatcher;
import kotlin.jvm.internal.Intrinsics;
import app.config4.RemoteConfigStore;
import app.dispatch3.CallbackAdapter;
import app.dispatch3.MultiModeAdapter;
import app.journal.util.FieldExtractor;
import app.language.LanguageSettingsScreen;
import app.storage2.UserStorage;
import app.tabs4.SettingsHandler;
import app.today.TodayPresenterAction;
import app.today5.PropertyExtractor;
import app.today5.PropertyMapper;
import app.util2.AppInstanceIdFactory;
import auth.UserAuthManager;
import events.NotificationEvent;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.data.source.remote.FunctionApi;
import co.sylavik.shared.operation.LinkAndTrackPurchaseOperation;
import co.sylavik.shared.operation.OperationQueue;
import co.sylavik.shared.operation.UpsellPurchaseTrackingOperation;
import feed.member.SupplierFactory;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import onboarding3.ItemPredicate;
import query.QueryParam;
import text.StringUtils;
import callbacks.Consumer2;
import tasks.Task;
import tasks.Continuation;
import uri.UriBuilder;
import uri.UriBuilderFactory;

public final class PayWebPresenter extends AbstractPayWebPresenter {
    /**
     * Filled once by PurchaseCallback's default branch, which does nothing while this list is
     * non-empty; mergeAttributes places these entries ahead of a url's own parameters.
     */
    public final ArrayList<QueryParam> attributes = new ArrayList();
    public final BillingClient billingManager;
    public final UserAuthManager billingState;
    public final AppInstanceIdFactory deviceIdProvider;
    public String customAuthToken;
    public String purchaseModule;
    /**
     * Filled by PlanTokenCallback type 1. The start argument of the same name is passed on to
     * other steps and is not stored here.
     */
    public String purchaseRequestId;
    public final FunctionApi purchaseRequestApi;
    public final RemoteConfigStore sessionManager;
    public boolean shouldSkip;
    /**
     * Mirrors isAuthenticated as of the last loadPrerequisites call, and picks both the fetch path
     * and the success or close outcome.
     */
    public boolean usesLinkedPurchase;
    public final LanguageSettingsScreen userSession;
    public final UserStorage userContext;
    public String upsellSessionId;
    /**
     * Set only by linkPurchase and never reset. It prevents a second link on the success deeplink
     * and routes onClose to the success outcome.
     */
    public boolean linkStarted;
    public final OperationQueue operationQueue;

    public PayWebPresenter(RemoteConfigStore sessionManager, LanguageSettingsScreen localizedStrings, UserStorage userContext, FunctionApi purchaseRequestApi, UserAuthManager userAuthManager, AppInstanceIdFactory appInstanceIdFactory, OperationQueue operationQueue, BillingClient billingManager) {
        this.sessionManager = sessionManager;
        this.userSession = localizedStrings;
        this.userContext = userContext;
        this.purchaseRequestApi = purchaseRequestApi;
        this.billingState = userAuthManager;
        this.deviceIdProvider = appInstanceIdFactory;
        this.operationQueue = operationQueue;
        this.billingManager = billingManager;
    }

    @Override
    public final void startPurchase(String plan, String purchaseModule) {
        this.purchaseModule = purchaseModule;
        // Success goes to PurchaseCallback type 1 with the resulting string; failure goes to
        // PurchaseUrlCallback, which logs it and signals the view.
        loadPrerequisites().continueWithTask(new TodayPresenterAction(9, this, plan)).map(new MultiModeAdapter(26)).subscribe((Consumer2) url -> new PurchaseCallback(this, 1).onResult(url), new PurchaseUrlCallback(this, plan));
    }

    @Override
    public final void startPurchaseWithRequest(String purchaseRequestId, String plan, String purchaseModule, boolean shouldSkip) {
        this.purchaseModule = purchaseModule;
        this.shouldSkip = shouldSkip;
        // PurchaseUrlCallback adds the plan only if the url lacks one, then PlanTokenCallback
        // swaps each plan value for billingManager.resolveId of it. For example, plan "pro" on a
        // url without a plan ends as plan=resolveId("pro"). Success goes to PurchaseCallback type
        // 0 and failure to ActionDispatcher.
        loadPrerequisites().continueWith(new TaskContinuation(22, this, purchaseRequestId)).onSuccessTask((Continuation) completed -> (Task) new PurchaseUrlCallback(this, plan).transform(completed.getResult())).onSuccessTask((Continuation) completed -> (Task) new PlanTokenCallback(this, 0).transform(completed.getResult())).map(new MultiModeAdapter(25)).subscribe((Consumer2) url -> new PurchaseCallback(this, 0).onResult(url), new ActionDispatcher(28, this, purchaseRequestId, plan));
    }

    @Override
    public final void onUrlChanged(String url) {
        Optional findFirst;
        try {
            // The first query value that passes ItemPredicate(29), mapped by PropertyMapper(2),
            // becomes upsellSessionId. An unparsable url is logged and counts as having none, so
            // the deeplink checks below still run.
            findFirst = UriBuilderFactory.parseUri(url).getQueryParams().stream().filter(new ItemPredicate(29)).map(new PropertyMapper(2)).findFirst();
        } catch (URISyntaxException e) {
            Ln.e("PayWebPresenter", Intrinsics.stringPlus("Unable to parse url to get UpsellSessionId:", url));
            findFirst = Optional.empty();
        }
        // A found value skips the deeplink checks and links every time, without the linkStarted
        // guard.
        if (findFirst.isPresent()) {
            this.upsellSessionId = (String) findFirst.get();
            linkPurchase();
        } else if (url.equals("deeplink://purchaseSuccess")) {
            // Links at most once and queues tracking only when a session id was seen. This matches
            // onClose's branch for a link that has already started.
            if (!this.linkStarted) {
                linkPurchase();
            }
            if (this.upsellSessionId != null) {
                this.operationQueue.enqueue(UpsellPurchaseTrackingOperation.create(this.upsellSessionId, this.purchaseModule));
            }
            if (this.usesLinkedPurchase) {
                runOnView(new SettingsHandler(5));
            } else {
                runOnView(new MultiModeAdapter(27));
            }
        } else if (url.contains("deeplink://skip")) {
            runOnView(new SettingsHandler(4));
        }
    }

    @Override
    public final void onClose() {
        // Without a started link, the outcome depends on shouldSkip, which only
        // startPurchaseWithRequest sets.
        if (this.linkStarted) {
            if (this.upsellSessionId != null) {
                this.operationQueue.enqueue(UpsellPurchaseTrackingOperation.create(this.upsellSessionId, this.purchaseModule));
            }
            if (this.usesLinkedPurchase) {
                runOnView(new SettingsHandler(5));
            } else {
                runOnView(new MultiModeAdapter(27));
            }
        } else if (this.shouldSkip) {
            runOnView(new SettingsHandler(3));
        } else {
            runOnView(new MultiModeAdapter(24));
        }
    }

    /**
     * linkStarted is set first, then the module is saved when non-empty. A linked purchase queues
     * LinkAndTrackPurchaseOperation and returns without saving the request id; otherwise a
     * non-null purchaseRequestId is saved.
     */
    public final void linkPurchase() {
        this.linkStarted = true;
        if (StringUtils.isNotEmpty(this.purchaseModule)) {
            this.userContext.preferences.putString("purchaseModule", this.purchaseModule);
        }
        String str;
        if (this.usesLinkedPurchase) {
            this.operationQueue.enqueue(new LinkAndTrackPurchaseOperation());
            return;
        }
        str = this.purchaseRequestId;
        if (str != null) {
            this.userContext.preferences.putString("purchaseRequest", str);
        }
    }

    // Combines the collected attributes with the url's own query parameters.
    public final void mergeAttributes(UriBuilder uriBuilder) {
        List<QueryParam> queryParams = uriBuilder.getQueryParams();
        // The attributes come first, then the url's parameters, passed through
        // PropertyExtractor(3), SupplierFactory(1) and FieldExtractor(24). Collecting them before
        // the clear below keeps the url's parameters if getQueryParams returns that same list.
        ArrayList merged = (ArrayList) Stream.of(new List[]{this.attributes, queryParams}).flatMap(new PropertyExtractor(3)).collect(Collectors.collectingAndThen(Collectors.toCollection(new SupplierFactory(1)), new FieldExtractor(24)));
        List current = uriBuilder.queryParams;
        if (current == null) {
            uriBuilder.queryParams = new ArrayList<>();
        } else {
            current.clear();
        }
        uriBuilder.queryParams.addAll(merged);
        uriBuilder.rawQuery = null;
        uriBuilder.schemeSpecificPart = null;
    }

    // Fetches the custom auth token or the purchase request id before the attributes are collected.
    public final Task<NotificationEvent> loadPrerequisites() {
        // Sign-in both sets usesLinkedPurchase and gates the fetches, so at most one fetch runs: a
        // signed-in user needs a token, a signed-out user a request id.
        boolean authenticated = this.usesLinkedPurchase = this.billingState.isAuthenticated();
        Task[] requests = new Task[2];
        String token = this.customAuthToken;
        FunctionApi api = this.purchaseRequestApi;
        // A cached value, or the other path, yields an already finished null task, so whenAll
        // always gets two entries. For example, a signed-in user with a cached token skips
        // straight to collecting attributes.
        requests[0] = token == null && authenticated ? api.getCustomAuthToken().map(new CallbackAdapter(26)).doOnSuccess(new PlanTokenCallback(this, 2)).makeVoid() : Task.forResult(null);
        requests[1] = this.purchaseRequestId == null && !this.usesLinkedPurchase ? api.getPurchaseRequests().map(new CallbackAdapter(25)).doOnSuccess(new PlanTokenCallback(this, 1)).makeVoid() : Task.forResult(null);
        // The attributes are collected only if both tasks succeed.
        return Task.whenAll(Arrays.asList(requests)).makeVoid().onSuccess((Continuation) completed -> { new PurchaseCallback(this, 2).onResult(completed.getResult()); return null; });
    }

    public final void addAttribute(String str, String str2) {
        this.attributes.add(new QueryParam(str, str2));
    }
}
