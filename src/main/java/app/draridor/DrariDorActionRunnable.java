/*
 * Runs one of two fragment actions as a Callback, chosen by $r8$classId when it is built. Id 0
 * opens the time picker and records an ENABLE_ALARMS card; any other id forwards an action click
 * to a ContentFragment's skill-level content presenter.
 */
package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import analytics.Analytics;

import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.draridor.DrariDorFragment;
import co.sylavik.app.ui.screen.skilllevel.content.ContentContractManager;
import co.sylavik.shared.data.enums.CardType;
import co.sylavik.shared.util.Callback;

import app.content2.ContentFragment;

/**
 * Two behaviours chosen by the id. 0 expects a DrariDorFragment and any other id a
 * ContentFragment, or the cast fails.
 */
public final class DrariDorActionRunnable implements Callback {
    /**
     * Typed as BaseFragment so the one class can carry either kind of fragment; invoke casts it
     * according to the id.
     */
    public final BaseFragment f$0;
    public final int $r8$classId;

    public DrariDorActionRunnable(BaseFragment baseFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = baseFragment;
    }

    @Override // co.sylavik.shared.util.Callback
    public final void invoke() {
        int i2 = this.$r8$classId;
        BaseFragment baseFragment = this.f$0;
        switch (i2) {
            case 0:
                DrariDorFragment drariDorFragment = (DrariDorFragment) baseFragment;
                Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
                drariDorFragment.showTimePicker();
                // The card is tracked after the picker is shown, with the three remaining
                // arguments all null.
                Analytics.trackCard(CardType.ENABLE_ALARMS, null, null, null);
                return;
            default:
                ContentFragment contentFragment = (ContentFragment) baseFragment;
                int i4 = ContentFragment.SCROLL_THRESHOLD;
                Intrinsics.checkNotNullParameter(contentFragment, "this$0");
                ContentContractManager contentContractManager = contentFragment.contractManager;
                // A null contractManager throws an uninitialized-property exception rather than
                // ignoring the click.
                if (contentContractManager != null) {
                    contentContractManager.getSkillLevelContentPresenter().onActionClicked();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("contractManager");
                throw null;
        }
    }
}
