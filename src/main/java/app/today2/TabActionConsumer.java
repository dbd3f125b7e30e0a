/*
 * Delivers a captured object and boolean flag to the accepted listener or view, picking the call
 * by kind. Kind 0 pairs a Skill with a MainView, kind 1 a Tab with a tab listener, and any other
 * kind reports a captured Exception to a restore listener. The second constructor fixes kind to 1.
 */
package app.today2;

import app.ui.callbacks2.MainView;

import backup.restore.RestoreController;

import co.sylavik.app.ui.views.bottomnavigation.BottomNavigationView;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import java.util.function.Consumer;

public final class TabActionConsumer
implements Consumer {
    public final int kind;
    public final boolean flag;
    public final Object target;

    public TabActionConsumer(int n11, Object object, boolean bl2) {
        this.kind = n11;
        this.flag = bl2;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        int n11 = this.kind;
        boolean bl2 = this.flag;
        Object object2 = this.target;
        switch (n11) {
            // Any kind except 0 and 1 lands here, and the flag is passed along with the error.
            default: {
                Exception exception = (Exception)object2;
                ((RestoreController.RestoreListener)object).onError(exception, bl2);
                return;
            }
            case 1: {
                Tab tab = (Tab)object2;
                BottomNavigationView.TabListener tabListener = (BottomNavigationView.TabListener)object;
                int n12 = BottomNavigationView.INITIAL_INDEX;
                tabListener.onTabSelected(tab, bl2);
                return;
            }
            case 0: {
                Skill skill = (Skill)object2;
                MainView mainView = (MainView)object;
                int n12 = TodayFragment.DEFAULT_VALUE;
                // When the flag is set, only a log line is written instead of showing the empty
                // state; in both branches the user is then loaded by the skill's uid.
                if (bl2) {
                    Ln.i("TodayFragment", "Not implemented for Android");
                } else {
                    mainView.showEmptyState();
                }
                mainView.loadUser(skill.getUid());
                return;
            }
        }
    }

    public TabActionConsumer(Tab target, boolean flag) {
        this.kind = 1;
        this.target = target;
        this.flag = flag;
    }
}
