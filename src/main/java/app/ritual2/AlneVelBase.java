/*
 * Presenter base for a CongratScreen view; subclasses implement onStart and the loading of a
 * ritual with its habit, reminders and base date.
 */
package app.ritual2;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import java.util.List;

import org.joda.time.DateTime;

import mvp.BasePresenter;

public abstract class AlneVelBase extends BasePresenter<CongratScreen> {
    public abstract void onStart();

    public abstract void loadRitual(Ritual rt, UserHabit userHabit, List allReminders, DateTime baseDate);
}
