package app.ritual4;

import app.mvp.BasePresenter;
import app.task.Task2;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;

/**
 * Presenter contract for the ritual screen. Every operation returns a Task2, so callers chain
 * follow-up work on completion instead of waiting for it.
 */
public abstract class BaseAlneVel extends BasePresenter<RitualView> {

    public abstract Task2<Void> saveRitual(Ritual currentRitual);

    public abstract Task2<Void> updateReminder(Reminder reminder);

    public abstract Task2<Void> createReminder(Reminder newReminder);

    public abstract Task2<Void> deleteReminder(Reminder reminder);

    /**
     * The three create methods share the selection list, source map and default tag. Only the
     * first argument changes how the ritual is built.
     */
    public abstract Task2 createRitualForType(RitualType type, ArrayList selectedItems, ImmutableMap sourceMap, String defaultSourceTag);

    public abstract Task2 createTimedRitual(long timeMinute, ArrayList selectedItems, ImmutableMap sourceMap, String defaultSourceTag);

    public abstract Task2 createRitualFromTemplate(String templateId, ArrayList selectedItems, ImmutableMap sourceMap, String defaultSourceTag);

    public abstract Task2<Void> deleteRitual(Ritual ritual);

    public abstract Task2<Void> setRemindersEnabled(boolean newValue);
}
