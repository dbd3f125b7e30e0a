/*
 * Declares the abstract operations a ritual-screen presenter must supply: saving and deleting a
 * ritual, creating, updating and deleting reminders, switching reminders on or off, and building a
 * ritual from a type, a duration or a template id.
 */
package app.ritual4;

import mvp.BasePresenter;
import tasks.Task;

import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.RitualType;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;

/**
 * Presenter contract for the ritual screen. Every operation returns a Task, so callers chain
 * follow-up work on completion instead of waiting for it.
 */
public abstract class BaseAlneVel extends BasePresenter<RitualView> {

    public abstract Task<Void> saveRitual(Ritual currentRitual);

    public abstract Task<Void> updateReminder(Reminder reminder);

    public abstract Task<Void> createReminder(Reminder newReminder);

    public abstract Task<Void> deleteReminder(Reminder reminder);

    /**
     * The three create methods take the same selection list, source map and default tag, and
     * return a raw Task whose result type is left to the implementation.
     */
    public abstract Task createRitualForType(RitualType type, ArrayList selectedItems, ImmutableMap sourceMap, String defaultSourceTag);

    public abstract Task createTimedRitual(long timeMinute, ArrayList selectedItems, ImmutableMap sourceMap, String defaultSourceTag);

    public abstract Task createRitualFromTemplate(String templateId, ArrayList selectedItems, ImmutableMap sourceMap, String defaultSourceTag);

    public abstract Task<Void> deleteRitual(Ritual ritual);

    public abstract Task<Void> setRemindersEnabled(boolean newValue);
}
