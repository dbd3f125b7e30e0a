/*
 * Turns a finished product-load task into a purchase prompt: only a non-empty product list leads
 * to the dialog. Every outcome reaches the TrialCallback rather than the returned value, which is
 * always null.
 */
package app.tasks2;

import android.content.DialogInterface;

import app.ui.util.MessageDialogBuilder;
import co.sylavik.app.billing.AndroidPurchaseManager;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DialogConfig;

import java.util.List;

import tasks.Continuation;
import tasks.Task;

/**
 * Kind 0: once the trial product is loaded, shows the trial reminder dialog built from config.
 * Continuing subscribes to the product; declining, or a failed product load, reports a trial
 * error to the callback.
 */
public final class ProductsLoadedContinuation implements Continuation {
    public final AndroidPurchaseManager purchaseManager;
    public final DialogConfig config;
    public final TrialCallback callback;
    public final String productIdOrAlias;
    public final String moduleName;
    public final String source;
    public final int kind;

    public ProductsLoadedContinuation(AndroidPurchaseManager purchaseManager, DialogConfig config, TrialCallback callback, String productIdOrAlias, String moduleName, String source, int kind) {
        this.purchaseManager = purchaseManager;
        this.config = config;
        this.callback = callback;
        this.productIdOrAlias = productIdOrAlias;
        this.moduleName = moduleName;
        this.source = source;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        // Fault, null and empty results are handled as one case; on a fault the result is never
        // read, so the List cast only meets a completed result.
        if (task.isFaulted() || task.getResult() == null || ((List) task.getResult()).isEmpty()) {
            Ln.w("PurchaseManager", task.getError(), "Cannot load the trial product");
            // The flags report a trial error without the service being unavailable, the same
            // report a declined dialog gives.
            callback.onError(true, false);
            return null;
        }
        MessageDialogBuilder builder = new MessageDialogBuilder(purchaseManager.activity);
        builder.cancelable = false;
        builder.positiveText = config.getPositiveButtonText();
        builder.negativeText = config.getNegativeButtonText();
        // The positive button reaches onCancel and the negative one onDismiss.
        builder.headerSection = new MessageDialogBuilder.DialogCallbacks() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Dialog events go only to callbacks that also implement TrialDialogCallback, such
                // as SubscribeCallback subclasses; a plain TrialCallback hears only the purchase
                // outcome.
                if (callback instanceof TrialDialogCallback) {
                    ((TrialDialogCallback) callback).onDialogContinueClicked();
                }
                // The same callback is handed on, so the purchase result reaches whoever asked for
                // the trial.
                purchaseManager.subscribe(productIdOrAlias, moduleName, source, callback);
            }

            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback instanceof TrialDialogCallback) {
                    ((TrialDialogCallback) callback).onDialogCancelled();
                }
                callback.onError(true, false);
            }
        };
        // TextMessageBuilder is an inner class, so it is created through this builder instance.
        MessageDialogBuilder.TextMessageBuilder content = builder.new TextMessageBuilder(24, builder);
        // The title is bolded and set two line breaks above the description, as HTML.
        content.text = "<b>" + config.getTitle() + "</b><br><br>" + config.getDescription();
        content.buildDialog().show();
        return null;
    }
}
