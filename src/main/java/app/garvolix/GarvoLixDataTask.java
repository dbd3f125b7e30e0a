package app.garvolix;

import co.sylavik.shared.billing.BillingManager;

import java.util.Optional;

import app.billing.BillingCallable;
import app.billing.BillingCaptureContinuation;
import app.billing.BillingTaskContinuation;

import app.deeplink.DeepLinkParser;

import app.links.LinkResolution;

import app.onboarding2.DispatchCallback;

import app.purchase.CompletionContinuation;

import app.dispatch5.CallbackDispatcher2;

import app.tasks2.TaskDispatchCallback;

import app.ui.dialogs.TaskDispatcher;

/**
 * Task step chosen by kind: a deep link from a link resolution, a purchase chain, or a product
 * deep link.
 */
public final class GarvoLixDataTask implements vy.g_2 {
    public final int kind;
    public final GarvoLixFragment fragment;

    public GarvoLixDataTask(GarvoLixFragment garvoLixFragment, int i) {
        this.kind = i;
        this.fragment = garvoLixFragment;
    }

    @Override
    public final Object a(vy.l_2 task) {
        int i = this.kind;
        GarvoLixFragment garvoLixFragment = this.fragment;
        switch (i) {
            case 0:
                LinkResolution a2 = (LinkResolution) task.t();
                GarvoLixFragmentParams garvoLixFragmentParams = garvoLixFragment.params;
                String newDeepLink = a2.deepLink;
                // Rebuilds the params with only the deep link replaced. The arguments must stay in
                // the constructor's order.
                garvoLixFragment.params = new GarvoLixFragmentParams(garvoLixFragmentParams.url, garvoLixFragmentParams.module, garvoLixFragmentParams.floatingButtonText, garvoLixFragmentParams.floatingButtonColor, garvoLixFragmentParams.floatingCtaColor, newDeepLink, garvoLixFragmentParams.floatingBackgroundColor, garvoLixFragmentParams.floatingTopSubprintText, garvoLixFragmentParams.floatingTopSubprintColor, garvoLixFragmentParams.floatingTopSubprintSize, garvoLixFragmentParams.floatingSubprintText, garvoLixFragmentParams.floatingSubprintColor, garvoLixFragmentParams.floatingSubprintSize, garvoLixFragmentParams.floatingButtonPosition, garvoLixFragmentParams.floatingButtonEnabled);
                return DeepLinkParser.parseOrEmpty(a2.deepLink);
            case 1:
                BillingManager billingManager = garvoLixFragment.billingManager;
                // The task result is the product id. The page url is read from params at this
                // point.
                String productId = (String) task.t();
                String url = garvoLixFragment.params.url;
                // Both captures are handed to several steps below, so each of those steps sees the
                // same two objects.
                vy.f_2 firstCapture = new vy.f_2<>();
                vy.f_2 secondCapture = new vy.f_2<>();
                return vy.l_2.c(new BillingCallable(1))
                        .E(new BillingTaskContinuation(billingManager, productId, 1), vy.l_2.i)
                        .B(new BillingCaptureContinuation(1, billingManager, secondCapture, firstCapture))
                        .o(new CallbackDispatcher2(14, billingManager, url))
                        .B(new TaskDispatchCallback(8, billingManager, firstCapture))
                        .D(new TaskDispatcher(billingManager, 9))
                        .l(new DispatchCallback(billingManager, 4))
                        .e(new CompletionContinuation(1, billingManager, firstCapture, secondCapture));
            default:
                LinkResolution a3 = (LinkResolution) task.t();
                // With skipProduct set, no deep link is parsed and the result is empty.
                return a3.skipProduct ? Optional.empty() : DeepLinkParser.parseOrEmpty(a3.deepLink);
        }
    }
}
