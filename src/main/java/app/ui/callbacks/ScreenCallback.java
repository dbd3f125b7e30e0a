/*
 * Function1 that runs one of five screen actions, chosen by the kind, with the value it is given.
 * The actions are: showing the go-to-settings permission dialog for a new ritual's alarm type,
 * changing and saving an edited ritual's alarm type, padding the tab container, colouring a
 * toolbar, and sliding in a compose block with an inset animation. Each branch casts both the
 * target and the argument, so a mismatch throws ClassCastException. The last branch runs for any
 * kind other than 0 to 3.
 */
package app.ui.callbacks;

import android.animation.Animator;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;

import app.ui.doneblock.DoneBlockKt;

import app.content2.ComposeContentHolder;
import app.content2.SlideDownController;
import permissions.PermissionDialogsKt;
import app.ritual4.BaseAlneVel;
import app.tabs.ChainedController;
import app.tabs.TopNavigationPresenter;

import co.sylavik.app.ui.screen.createritual.CreateRitualFragment;
import co.sylavik.app.ui.screen.editritual.EditRitualFragment;
import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.shared.data.enums.ReminderType;
import co.sylavik.shared.data.Ritual;

import databinding.ActivityMainBinding;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import toolbar.ToolbarUtils;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Contains a callback to be executed on demand, selected by its kind.
 */
public final class ScreenCallback implements Function1 {
    public final int kind;
    public final Object target;

    public ScreenCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke(Object o) {
        switch (kind) {
            case 0: {
                CreateRitualFragment fragment = (CreateRitualFragment) target;
                ReminderType type = (ReminderType) o;
                Integer mode;
                // Maps the alarm type to the dialog mode: HALF_SCREEN gives 0 and FULL_SCREEN
                // gives 1. SIMPLE throws IllegalStateException, and any other enum value throws
                // IllegalArgumentException. A null type throws NullPointerException at the switch.
                switch (type) {
                    case SIMPLE:
                        throw new IllegalStateException("wrong type");
                    case HALF_SCREEN:
                        mode = 0;
                        break;
                    case FULL_SCREEN:
                        mode = 1;
                        break;
                    default:
                        throw new IllegalArgumentException(String.format("unexpected alarmType value %s", type));
                }
                // The lambda is handed to the dialog rather than run here, and when it is invoked
                // it calls setSimpleAlarmStyle on the same fragment.
                Function0<Unit> callback = () -> CreateRitualFragment.setSimpleAlarmStyle(fragment);
                PermissionDialogsKt.showGoToSettingsDialog(fragment, mode, callback);
                return Unit.INSTANCE;
            }
            case 1: {
                EditRitualFragment fragment2 = (EditRitualFragment) target;
                ReminderType type = (ReminderType) o;
                Unit result;
                // Picking the type the ritual already has does nothing: no analytics event is sent
                // and nothing is saved.
                if (fragment2.ritual.getAlarmType() == type) {
                    result = Unit.INSTANCE;
                } else {
                    // Analytics receives the previous type, because it is read before setAlarmType
                    // replaces it.
                    fragment2.analytics.trackAlarmTypeChanged(fragment2.ritual.getAlarmType(), fragment2.ritual.getId());
                    BaseAlneVel presenter = fragment2.presenter;
                    Ritual ritual = fragment2.ritual;
                    ritual.setAlarmType(type);
                    presenter.saveRitual(ritual);
                    result = Unit.INSTANCE;
                }
                return result;
            }
            case 2: {
                ChainedController controller = (TopNavigationPresenter) target;
                Integer padding = (Integer) o;
                ActivityMainBinding binding = controller.getBinding();
                // Unboxing here means a null padding throws NullPointerException.
                int intValue = padding;
                ViewUtils.setPaddingSide(binding.tabsContainer, 1, intValue);
                return Unit.INSTANCE;
            }
            case 3: {
                LorviTroActivity activity = (LorviTroActivity) target;
                Integer color = (Integer) o;
                Toolbar toolbar = activity.toolbar;
                ToolbarUtils.applyColor(color, toolbar);
                return Unit.INSTANCE;
            }
            default: {
                ComposeContentHolder holder = (ComposeContentHolder) target;
                ComposeView composeView = holder.binding.composeView;
                // The height is read at call time, so a view that has not been laid out yet
                // reports 0.
                DoneBlockKt.animateTranslationY(composeView, composeView.getHeight(), 0.0f);
                SlideDownController controller = holder.slideDownController;
                controller.setExpanded(true);
                View rootView = holder.binding.rootView;
                // Animate only once the root view reports its window insets
                WindowInsetsCompat insets = ViewCompat.getRootWindowInsets(rootView);
                Animator animator;
                // getRootWindowInsets returns null while the view is not attached, and in that
                // case no animator is created.
                if (insets == null) {
                    animator = null;
                } else {
                    animator = controller.createInsetAnimator(insets);
                }
                // createInsetAnimator may itself return null, so this check covers both ways of
                // getting no animator.
                if (animator != null) {
                    animator.start();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
