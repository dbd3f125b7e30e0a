/*
 * Dispatches a debounced click to one of three actions, picked by the kind fixed at construction,
 * and casts the target to the type that kind expects. Kind 0 handles a download dialog's button:
 * it retries when connected, or opens the settings screen when not. Kind 1 logs a button tap and
 * starts login from a profile setup fragment. Any other kind passes a view holder's item to a
 * consumer.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import analytics.Analytics;
import app.alnotra.ProfileSetupFragment;
import app.functional2.OneArgAction;
import app.store.MultiCaseConsumer;
import app.ui.util.DebouncedClickListener;
import co.sylavik.app.ui.screen.login.LoginActivity;
import co.sylavik.app.ui.screen.main.today.viewholder.BaseViewHolder;
import text.StringUtils;

import java.util.Optional;

/**
 * Debounced click listener that runs one of several actions on its target, chosen by kind.
 */
public final class ActionClickListener implements DebouncedClickListener {
    /**
     * Cast in onDebouncedClick to the class that matches kind; a target of another class makes
     * that cast throw ClassCastException on click.
     */
    public final Object target;

    public final int kind;

    public ActionClickListener(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDebouncedClick(View view) {
        // Any kind other than 0 or 1 takes the default branch, so the target must then be a
        // BaseViewHolder.
        switch (kind) {
            case 0: {
                DownloadDialog $handler = (DownloadDialog) target;
                // When connected, the dialog is dismissed if showing and then retries with itself
                // as argument. Otherwise it is cancelled rather than dismissed, and the system
                // settings screen opens from the dialog's context.
                if ($handler.connected) {
                    if ($handler.isShowing()) {
                        $handler.dismiss();
                    }
                    $handler.onRetry($handler);
                } else {
                    if ($handler.isShowing()) {
                        $handler.cancel();
                    }

                    $handler.getContext().startActivity(new Intent(Settings.ACTION_SETTINGS));
                }
                break;
            }
            case 1: {
                ProfileSetupFragment host = (ProfileSetupFragment) target;
                host.profileManager.track("Button Tap",
                        new Analytics.EventProperties("Category", "Challenges Feature", "Screen", "ProfileSetupFragment", "Id",
                                host.challengeUid));
                Context context = host.getContext();
                // The login intent's flag is true only when StringUtils finds the challenge uid
                // non-empty. The request code 1 comes back to the fragment's onActivityResult.
                boolean enabled = StringUtils.isNotEmpty(host.challengeUid);
                host.startActivityForResult(LoginActivity.Companion.createIntent(context, enabled), 1);
                break;
            }
            default: {
                BaseViewHolder holder = (BaseViewHolder) target;
                Optional<?> item = holder.getItem();
                OneArgAction action = new MultiCaseConsumer(holder, 2);
                // When the holder has no item, the click does nothing; the MultiCaseConsumer of
                // kind 2 is built either way.
                if (item.isPresent()) {
                    action.invoke(item.get());
                }
                break;
            }
        }
    }

}
