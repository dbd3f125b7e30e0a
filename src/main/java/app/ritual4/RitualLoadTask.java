/*
 * Runs ritual-screen work for a HabitsInteractor as a Callable. Type 0 makes the given ritual the
 * interactor's pending ritual and saves it. Any other type rebuilds the screen state: it reloads
 * and sorts the pending ritual's reminders, sets the loaded flag if any reminder is enabled,
 * resolves a ringtone name, and filters the selected options by premium status. It then packs
 * these with premium content, the deletion status and two feature flags into a ScheduleData. It
 * changes cachedEntries, loaded and the selectedItems list on the interactor, which other jobs
 * also read.
 */
package app.ritual4;

import app.repository.ScheduleOrderComparatorFirst;
import app.repository.ContentRepository;
import app.ritualoptions.RitualOption;
import app.schedule2.ScheduleData;
import text.StringUtils;

import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.data.Reminder;
import co.sylavik.shared.data.Ringtone;
import co.sylavik.shared.data.Ritual;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import com.yahoo.squidb.data.AbstractModel;

public final class RitualLoadTask implements Callable {

    public final HabitsInteractor owner;

    public final Ritual ritual;

    public final int type;

    public RitualLoadTask(HabitsInteractor owner, Ritual ritual, int type) {
        this.type = type;
        this.owner = owner;
        this.ritual = ritual;
    }

    @Override
    public final Object call() {
        int type = this.type;
        String ringtoneName = null;
        Ritual ritual = this.ritual;
        HabitsInteractor interactor = this.owner;
        switch (type) {
            case 0:
                interactor.pendingItem = ritual;
                interactor.dataStore.save(ritual);
                return null;
            default:
                // Reminders are listed for the interactor's pending ritual, not for the ritual
                // field; the two differ unless type 0 ran earlier with the same ritual.
                interactor.cachedEntries = interactor.profileStore.listForOwner(interactor.pendingItem);
                if (!interactor.cachedEntries.isEmpty()) {
                    Collections.sort(interactor.cachedEntries, new ScheduleOrderComparatorFirst());
                }
                // Reset first, then set true on the first enabled reminder; an empty list leaves
                // it false.
                interactor.loaded = false;
                Iterator<Reminder> reminderIterator = interactor.cachedEntries.iterator();
                while (reminderIterator.hasNext()) {
                    if (reminderIterator.next().getEnabled().booleanValue()) {
                        interactor.loaded = true;
                        break;
                    }
                }
                ContentRepository contentProvider = interactor.syncer;
                // Without a source map, or with an empty source tag, the ringtone name stays null.
                // Otherwise the lookup tries the map entry for the alarm file name, then a
                // ringtone record whose name matches it, and finally falls back to the source tag.
                if (!(interactor.sourceMap == null || StringUtils.isEmpty(interactor.sourceTag))) {
                    String alarmFileName = ritual.getAlarmFileName();
                    ringtoneName = (String) interactor.sourceMap.get(alarmFileName);
                    if (ringtoneName == null) {
                        AbstractModel ringtone = contentProvider.findByNameLike(alarmFileName);
                        if (ringtone != null) {
                            ringtoneName = (String) ringtone.get(Ringtone.nameProperty);
                        } else {
                            ringtoneName = interactor.sourceTag;
                        }
                    }
                }
                List<RitualOption> list = interactor.selectedItems;
                BillingClient billingClient = interactor.billing;
                if (list != null) {
                    Iterator<RitualOption> optionIterator = list.iterator();
                    while (optionIterator.hasNext()) {
                        RitualOption next = optionIterator.next();
                        // Type 2 options are removed when billing is not premium; otherwise they
                        // stay, locked when the scheduler reports non-premium. The iterator's
                        // remove edits the interactor's list in place.
                        if (next.type == 2) {
                            if (!billingClient.isPremium()) {
                                optionIterator.remove();
                            } else {
                                next.locked = !interactor.scheduler.isPremium();
                            }
                        }
                    }
                }
                // Premium users get all content from the repository; others get an empty list.
                Object emptyList = new ArrayList();
                if (billingClient.isPremium()) {
                    emptyList = contentProvider.findAll();
                }
                int ritualStatus = interactor.downloader.resolveDeletionStatus(ritual);
                Feature feature = interactor.feature;
                boolean canEditNameAndImage = feature.evaluateFlag("custom_routine_edit_name_and_image");
                boolean alarmFeature = feature.evaluateFlag("alarm_feature");
                // The ScheduleData holds the cached list and the selected list of the interactor,
                // the same lists this branch just changed.
                return new ScheduleData(ritual, ringtoneName, interactor.cachedEntries, interactor.selectedItems, (ArrayList) emptyList, interactor.loaded, alarmFeature, ritualStatus, canEditNameAndImage);
        }
    }
}
