/*
 * Abstract presenter for ritual creation, bound to a RitualCreatorView: one method saves a ritual
 * with its reminders, the other prepares data for a new ritual.
 */
package app.ritual3;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;

import mvp.BasePresenter;

import tasks.Task;

public abstract class RitualCreator extends BasePresenter<RitualCreatorView> {
    public abstract Task<Void> saveRitual(Ritual ritual, ArrayList<Reminder> reminders);

    public abstract Task createRitual(Ritual ritual, ArrayList habits, ImmutableMap titleMap, String title);
}
