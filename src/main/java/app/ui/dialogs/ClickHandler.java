/*
 * Routes debounced clicks by the integer kind given at construction, casting the stored target to
 * the type that kind expects. Kind 0 cancels a DownloadDialog, 1 allows automated content on a
 * ChallengeAutomatedContentFragment, 2 calls proceed on a BaseAlnoTraFragment, 3 toggles and
 * tracks a weekday view on ChooseDaysFragment, and 4 passes the click to ChooseTimeFragment. Every
 * other kind opens the deeplink of a ShareQuoteSceneFragment's scene.
 */
package app.ui.dialogs;

import android.view.View;

import analytics.Analytics;
import app.congrat.layerscene.ShareQuoteSceneFragment;
import app.ui.util.DebouncedClickListener;
import co.thefab.mind.R;
import co.sylavik.app.deeplink.AndroidDeeplinkLaunchData;
import co.sylavik.app.deeplink.handler.InterceptingDeeplinkHandler;
import co.sylavik.app.ui.screen.alnotra.ChallengeAutomatedContentFragment;
import co.sylavik.app.ui.screen.alnotra.BaseAlnoTraFragment;
import co.sylavik.app.ui.screen.alnotra.ChooseDaysFragment;
import co.sylavik.app.ui.screen.alnotra.ChooseTimeFragment;

public final class ClickHandler implements DebouncedClickListener {
    /**
     * Picks the branch in onDebouncedClick; target must be an instance of the type that branch
     * casts to, or the click throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // app.ui.util.DebouncedClickListener
    public final void onDebouncedClick(View view) {
        switch (this.kind) {
            case 0:
                DownloadDialog downloadDialog = (DownloadDialog) this.target;
                // Cancels only while the dialog is showing; a click on a dialog that is not
                // showing does nothing.
                if (downloadDialog.isShowing()) {
                    downloadDialog.cancel();
                    return;
                }
                return;
            case 1:
                ChallengeAutomatedContentFragment challengeAutomatedContentFragment = (ChallengeAutomatedContentFragment) this.target;
                challengeAutomatedContentFragment.setAutomatedContentAllowed(true);
                return;
            case 2:
                BaseAlnoTraFragment<?> challengePlanFragment = (BaseAlnoTraFragment<?>) this.target;
                challengePlanFragment.proceed();
                return;
            case 3:
                ChooseDaysFragment chooseDaysFragment = (ChooseDaysFragment) this.target;
                // Flips the tapped day's selection, so a selected Monday view becomes unselected
                // and an unselected one becomes selected.
                view.setSelected(!view.isSelected());
                Object[] properties = new Object[6];
                properties[0] = "Category";
                properties[1] = "Challenges Feature";
                properties[2] = "Screen";
                properties[3] = "ChooseDaysFragment";
                properties[4] = "Value";
                int id = view.getId();
                // Maps the tapped view id to an ordinal label, so R.id.wednesday gives "Third
                // choice"; any id outside the seven day ids gives null.
                properties[5] = id == R.id.monday ? "First choice" : id == R.id.tuesday ? "Second choice" : id == R.id.wednesday ? "Third choice" : id == R.id.thursday ? "Fourth choice" : id == R.id.friday ? "Fifth choice" : id == R.id.saturday ? "Sixth choice" : id == R.id.sunday ? "Seventh choice" : null;
                if (properties[5] != null) {
                    Analytics.track("Button Tap", new Analytics.EventProperties(properties), true);
                    chooseDaysFragment.updateSelectedDays();
                    return;
                }
                // Reached only for a view that is none of the seven day views; by then its
                // selection has been flipped but nothing was tracked or updated.
                throw new IllegalArgumentException("Unhandled View");
            case 4:
                ChooseTimeFragment.onChoiceClicked((ChooseTimeFragment) this.target, view);
                return;
            default:
                ShareQuoteSceneFragment shareQuoteSceneFragment = (ShareQuoteSceneFragment) this.target;
                // The deeplink comes from the fragment's current scene and is offered to the
                // intercepting handler before any fallback.
                String deeplink = shareQuoteSceneFragment.getScene().getDeeplink();
                InterceptingDeeplinkHandler deeplinkHandler = shareQuoteSceneFragment.congratReinforceDeeplinkHandler;
                // Deeplinks the handler does not intercept go through the presenter
                if (!deeplinkHandler.process(deeplink)) {
                    shareQuoteSceneFragment.shareQuoteScenePresenter.launchDeeplink(deeplink, AndroidDeeplinkLaunchData.Companion.notForResult());
                }
                return;
        }
    }
}
