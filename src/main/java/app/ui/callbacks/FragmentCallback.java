/*
 * Function1 that applies one of five fragment actions, chosen by the kind, to the data it
 * receives. The actions are: setting the alarm type of a ritual being created, saving an edited
 * ritual's voice-alarm flag, showing a config through the Today presenter, posting a delayed debug
 * task with a list, and storing an offset on a TrainingFragment. Both the target and the data are
 * cast per branch, so they must match the kind.
 */
package app.ui.callbacks;

import androidx.fragment.app.Fragment;

import app.dispatch5.DispatchRunnable;
import app.ritual4.BaseAlneVel;
import app.settings2.DebugSettingsFragment;
import app.today2.TodayFragment;

import co.sylavik.app.ui.screen.FragmentExtensionsKt;
import co.sylavik.app.ui.screen.createritual.CreateRitualFragment;
import co.sylavik.app.ui.screen.editritual.EditRitualFragment;
import co.sylavik.app.ui.screen.training.TrainingFragment;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.ruleengine.data.MelviMexConfig;

import kotlin.jvm.functions.Function1;

import java.util.List;

import kotlin.Unit;

public final class FragmentCallback implements Function1 {

    public final int kind;
    public final Fragment target;

    public FragmentCallback(Fragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs the action selected by the kind on the target fragment.
     */
    @Override
    public Object invoke(Object data) {
        // data must match the kind: ReminderType for 0, Boolean for 1, MelviMexConfig for 2, List
        // for 3, Integer otherwise; a wrong type throws ClassCastException.
        switch (kind) {
            case 0: {
                CreateRitualFragment fragment = (CreateRitualFragment) target;
                ReminderType type = (ReminderType) data;
                fragment.ritual.setAlarmType(type);
                return Unit.INSTANCE;
            }
            case 1: {
                EditRitualFragment fragment = (EditRitualFragment) target;
                Boolean value = (Boolean) data;
                BaseAlneVel presenter = fragment.presenter;
                Ritual ritual = fragment.ritual;
                // The flag is set on the fragment's ritual object, and the presenter then saves
                // that same object, so the save includes the change.
                ritual.set(Ritual.activateVoiceAlarmProperty, value);
                presenter.saveRitual(ritual);
                return Unit.INSTANCE;
            }
            case 2: {
                //noinspection ConstantConditions
                TodayFragment fragment = (TodayFragment) target;
                MelviMexConfig config = (MelviMexConfig) data;
                fragment.presenter.showMelviMex(config);
                return Unit.INSTANCE;
            }
            case 3: {
                // The cast checks that the target is a DebugSettingsFragment even though the
                // variable is typed as Fragment.
                final Fragment fragment = (DebugSettingsFragment) target;
                List list = (List) data;
                // The work is deferred by 1000 ms on the fragment's view, and the list is passed
                // to the DispatchRunnable.
                FragmentExtensionsKt.postDelayedOnView(
                        fragment,
                        fragment.getView(),
                        1000L,
                        new DispatchRunnable(17, fragment, list));
                // Unlike the other branches, this one returns null rather than Unit.INSTANCE.
                return null;
            }
            default: {
                //noinspection ConstantConditions
                TrainingFragment fragment = (TrainingFragment) target;

                // The Integer is auto-unboxed, so a null data value throws NullPointerException.
                fragment.offset = (Integer) data;
                return Unit.INSTANCE;
            }
        }
    }
}
