/*
 * Runs one of two update tasks, chosen by caseIndex. With index 0, all rituals flagged deleted are
 * read from the ritual repository in secondProvider, and the reminders each one owns are deleted
 * through the ReminderManager in firstProvider. Any other index treats both suppliers as
 * BaseStorage and removes newDialogUpdateVersionCode from the first and show_new_dialog from the
 * second, where present.
 */
package app.update;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.Ritual;

import com.yahoo.squidb.data.SquidCursor;

import java.util.ArrayList;

import app.dailycheck.ReminderManager;
import app.repository.RitualRepository;

import com.yahoo.squidb.sql.Query;

import app.storage2.BaseStorage;

import updates.UpdateTask;

import com.google.common.base.Supplier;

public final class RoutineAlarmsAndDialogUpdate implements UpdateTask {
  // Selects which of the two updates this instance runs.
  public final int caseIndex;

  /**
   * Raw suppliers: index 0 expects a ReminderManager first and a RitualRepository second; other
   * indexes expect two BaseStorage instances.
   */
  public final Supplier firstProvider;
  public final Supplier secondProvider;

  public RoutineAlarmsAndDialogUpdate(Supplier first, Supplier second, int caseIndex) {
    this.caseIndex = caseIndex;
    firstProvider = first;
    secondProvider = second;
  }

  @Override public void execute() {
    switch (caseIndex) {
      case 0:
        Ln.i(T1, "Running update "+T1);
        RitualRepository ritualRepository = (RitualRepository) secondProvider.get();
        ArrayList<Ritual> filterBy = new ArrayList();
        Query columns = Query.select(Ritual.columns);
        columns.where(Ritual.isDeletedProperty.eq(true));
        SquidCursor query = ritualRepository.database.query(Ritual.class, columns);
        try {
          while (query.moveToNext()) {
            Ritual ritual = new Ritual();
            ritual.readPropertiesFromCursor(query);
            filterBy.add(ritual);
          }
        } finally {
          query.close();
        }
        // Reminders are deleted only after the cursor is closed, working from the rituals copied
        // into the list.
        for (Ritual ritual2 : filterBy) {
          ReminderManager reminderManager = (ReminderManager) firstProvider.get();
          reminderManager.deleteReminders(reminderManager.reminderRepository.listForOwner(ritual2));
        }
        break;
      default:
        BaseStorage baseStorage = (BaseStorage) firstProvider.get();
        // The containsKey checks make the task a no-op for a key that is already gone.
        if (baseStorage.containsKey(NEW_DIALOG_UPDATE_KEY)) {
          baseStorage.remove(NEW_DIALOG_UPDATE_KEY);
        }
        BaseStorage baseStorage2 = (BaseStorage) secondProvider.get();
        if (baseStorage2.containsKey(SHOW_NEW_DIALOG_KEY)) {
          baseStorage2.remove(SHOW_NEW_DIALOG_KEY);
        }
        break;
    }
  }

  private static final String NEW_DIALOG_UPDATE_KEY = "newDialogUpdateVersionCode";
  private static String T1 = "Update14DeletedRoutineAlarms";
  private static String SHOW_NEW_DIALOG_KEY = "show_new_dialog";
}
