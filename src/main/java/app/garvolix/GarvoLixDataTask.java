/*
 * Continuation whose step is picked by kind: kind 1 starts the billing task chain for the loaded
 * page html, and every other kind turns a LinkResolution into a parsed pay deep link. Kind 0 also
 * stores the resolved deep link in the fragment's params, so later readers of params see it. The
 * default kind instead returns an empty Optional when the resolution asks to skip the product. The
 * two holders made in kind 1 are handed to several steps of the chain.
 */
package app.garvolix;

import tasks.ValueHolder;

import tasks.Continuation;

import tasks.Task;

import co.sylavik.shared.billing.BillingClient;

import java.util.Optional;

import app.purchase.NullableCallable;
import app.purchase.SwitchTask;
import app.billing.BillingTaskContinuation;

import deeplink.PayDeepLink;

import app.links.LinkResolution;

import app.onboarding2.DispatchCallback;


import app.dispatch5.CallbackDispatcher2;


import app.ui.dialogs.TaskDispatcher;

public final class GarvoLixDataTask implements Continuation {
    /**
     * Selects the branch in then; 0 and 1 have their own cases and any other value takes the
     * default case.
     */
    public final int kind;
    public final GarvoLixFragment fragment;

    public GarvoLixDataTask(GarvoLixFragment garvoLixFragment, int i) {
        this.kind = i;
        this.fragment = garvoLixFragment;
    }

    @Override
    public final Object then(Task task) {
        int i = this.kind;
        GarvoLixFragment garvoLixFragment = this.fragment;
        switch (i) {
            case 0:
                LinkResolution a2 = (LinkResolution) task.getResult();
                GarvoLixFragmentParams garvoLixFragmentParams = garvoLixFragment.params;
                String newDeepLink = a2.deepLink;
                // Params is replaced, not changed in place: a new instance copies each field of
                // the old one and takes the resolved deep link as its sixth argument.
                garvoLixFragment.params = new GarvoLixFragmentParams(garvoLixFragmentParams.url, garvoLixFragmentParams.module, garvoLixFragmentParams.floatingButtonText, garvoLixFragmentParams.floatingButtonColor, garvoLixFragmentParams.floatingCtaColor, newDeepLink, garvoLixFragmentParams.floatingBackgroundColor, garvoLixFragmentParams.floatingTopSubprintText, garvoLixFragmentParams.floatingTopSubprintColor, garvoLixFragmentParams.floatingTopSubprintSize, garvoLixFragmentParams.floatingSubprintText, garvoLixFragmentParams.floatingSubprintColor, garvoLixFragmentParams.floatingSubprintSize, garvoLixFragmentParams.floatingButtonPosition, garvoLixFragmentParams.floatingButtonEnabled);
                // Parses the same deep link that was just stored, so the stored and returned
                // values come from one string.
                return PayDeepLink.parseOrEmpty(a2.deepLink);
            case 1:
                BillingClient billingManager = garvoLixFragment.billingManager;
                // The task result is the page html. The page url is read from params at this
                // point.
                String html = (String) task.getResult();
                String url = garvoLixFragment.params.url;
                // Both holders start empty and are passed to several steps below: firstCapture
                // reaches three of them and secondCapture two, including the final continueWith.
                ValueHolder firstCapture = new ValueHolder<>();
                ValueHolder secondCapture = new ValueHolder<>();
                // Only the billing step, which receives the html, gets an explicit executor; the
                // url read above goes to the doOnSuccess step, and the task from the last
                // continueWith is what this case returns.
                return Task.callInBackground(new NullableCallable(1))
                        .onSuccessTask(new BillingTaskContinuation(billingManager, html, 1), Task.BACKGROUND_EXECUTOR)
                        .onSuccessTask(new SwitchTask(1, billingManager, secondCapture, firstCapture))
                        .doOnSuccess(new CallbackDispatcher2(14, billingManager, url))
                        .continueWith(new app.tasks2.DispatchCallback(8, billingManager, firstCapture))
                        .onSuccessTask(new TaskDispatcher(billingManager, 9))
                        .doOnError(new DispatchCallback(billingManager, 4)::accept)
                        .continueWith(new onboarding3.TaskDispatcher(1, billingManager, firstCapture, secondCapture));
            default:
                LinkResolution a3 = (LinkResolution) task.getResult();
                // A set skipProduct wins over any deep link: skipProduct true with a non-empty
                // link still gives Optional.empty().
                return a3.skipProduct ? Optional.empty() : PayDeepLink.parseOrEmpty(a3.deepLink);
        }
    }
}
