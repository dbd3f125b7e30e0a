/*
 * Casts `target` to one screen type, chosen by `kind`, and casts the argument to whatever that
 * branch expects. The branch then applies an inset, sets a ritual property, forwards content to a
 * presenter, or hands off to a static helper on that screen. Branches that do their own work
 * return Unit.INSTANCE, and delegating branches return the helper's result unchanged. A `kind`
 * whose expected type does not match `target` or the argument fails with ClassCastException at
 * call time.
 */
package co.sylavik.app.ui.screen.alarm;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import co.sylavik.app.ui.screen.createritual.CreateRitualFragment;
import co.sylavik.app.ui.screen.editritual.EditRitualActivity;
import co.sylavik.app.ui.screen.editritual.EditRitualFragment;
import co.sylavik.app.ui.screen.lorvitro.LorviTroFragment;
import co.sylavik.app.ui.screen.skilllevel.MotivatorFragment;
import co.sylavik.app.ui.screen.skilllevel.ReminderFragment;
import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.ruleengine.data.HomeTopImageContent;

import app.ui.util.DimensionUtils;

import toolbar.ToolbarUtils;

import kotlin.Unit;

import app.ritual4.BaseAlneVel;

import app.today2.TodayFragment;

import kotlin.jvm.functions.Function1;

/**
 * Shared one-argument callback; {@code kind} selects which screen's handler runs on {@code target}.
 */
public final class AlarmDispatcher implements Function1 {
    /**
     * Values 0 to 7 select the explicit cases; every other value, negative ones included, falls
     * through to the ContentAudioFragment branch.
     */
    public final int kind;
    /**
     * Must be an instance of the class that `kind`'s branch casts to, or invoke throws
     * ClassCastException.
     */
    public final Object target;

    public AlarmDispatcher(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = null;
        switch (this.kind) {
            case 0:
                // The argument is the top inset in pixels. The setting button is pushed down by it
                // and the placeholder is sized to it, so both line up with the status bar area.
                Integer topInset = (Integer) obj;
                ImageButton imageButton = ((PopupAlarmActivity) this.target).settingButton;
                ToolbarUtils.setTopMargin(topInset, imageButton);
                View view = ((PopupAlarmActivity) this.target).statusBarPlaceholder;
                ToolbarUtils.setHeight(topInset, view);
                unit = Unit.INSTANCE;
                break;
            case 1:
                ((CreateRitualFragment) this.target).ritual.set(Ritual.ringInSilentModeProperty, (Boolean) obj);
                unit = Unit.INSTANCE;
                break;
            case 2:
                // Returns whatever the activity's helper returns instead of Unit, so callers must
                // not assume Unit here.
                return EditRitualActivity.applyTopInset((EditRitualActivity) this.target, (Integer) obj);
            case 3:
                EditRitualFragment editRitualFragment = (EditRitualFragment) this.target;
                Boolean activate = (Boolean) obj;
                BaseAlneVel baseAlneVel = editRitualFragment.presenter;
                Ritual ritual = editRitualFragment.ritual;
                // The ritual is changed in place before saving, so the presenter persists the new
                // voice-alarm value.
                ritual.set(Ritual.activateVoiceAlarmProperty, activate);
                baseAlneVel.saveRitual(ritual);
                unit = Unit.INSTANCE;
                break;
            case 4:
                ((TodayFragment) this.target).presenter.showTopImage((HomeTopImageContent) obj);
                unit = Unit.INSTANCE;
                break;
            case 5:
                LorviTroFragment lorviTroFragment = (LorviTroFragment) this.target;
                Integer bannerContainerHeight = (Integer) obj;
                int i = LorviTroFragment.headerOffset;
                int statusBarHeight = DimensionUtils.getStatusBarHeight(lorviTroFragment.getActivity());
                TextView textView = lorviTroFragment.binding.textView;
                // The margin clears both the banner and the status bar: a 120 px banner plus a 63
                // px status bar gives a 183 px top margin.
                ToolbarUtils.setTopMargin(bannerContainerHeight.intValue() + statusBarHeight, textView);
                unit = Unit.INSTANCE;
                break;
            case 6:
                MotivatorFragment motivatorFragment = (MotivatorFragment) this.target;
                View motivatorClickView = (View) obj;
                // The clicked view is not passed on, because the helper only needs the fragment.
                return MotivatorFragment.hideDoneBlock(motivatorFragment);
            case 7:
                ReminderFragment reminderFragment = (ReminderFragment) this.target;
                View reminderClickView = (View) obj;
                return ReminderFragment.applyDoneBlockPadding(reminderFragment);
            default:
                ContentAudioFragment contentAudioFragment = (ContentAudioFragment) this.target;
                View audioClickView = (View) obj;
                return ContentAudioFragment.onDoneBlockLaidOut(contentAudioFragment);
        }
        return unit;
    }
}
