/*
 * Continues a task whose result is a list of entries. Which of the two constructors was used fixes
 * the behaviour. Kind 0 finds the entry with the given id, passes its content, audio and video
 * references to the download manager's file store, records an anyMatch check over the list, and
 * returns the task that builds that entry's item. Kind 1 records an allMatch check over the list
 * and returns the presenter's getItem task for the id.
 */
package app.coaching4;

import kotlin.jvm.internal.Intrinsics;
import app.download.GarviDexEntryDownloadManager;
import app.tabs.ConditionPredicate;
import app.today.adapter.ItemPredicate;
import co.sylavik.app.deeplink.handler.KeyMatchPredicate;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.GarviDexEntry;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Optional;

public final class EntryDeleteFunction implements Continuation {
    /**
     * Set only by the constructor: (presenter, String, ValueHolder) gives 0 and (presenter,
     * ValueHolder, String) gives 1. Swapping the argument order swaps the behaviour.
     */
    public final int kind;
    public final GarviDexPresenterImpl presenter;
    public final String entryId;
    public final ValueHolder result;

    public EntryDeleteFunction(GarviDexPresenterImpl presenter, String entryId, ValueHolder result) {
        this.kind = 0;
        this.presenter = presenter;
        this.entryId = entryId;
        this.result = result;
    }

    public EntryDeleteFunction(GarviDexPresenterImpl presenter, ValueHolder result, String entryId) {
        this.kind = 1;
        this.presenter = presenter;
        this.result = result;
        this.entryId = entryId;
    }

    @Override
    public final Object then(Task task) {
        // In both branches the previous task's result must be a List, or the cast fails.
        Object obj = task.getResult();
        switch (kind) {
            case 0: {
                Collection entries = (List) obj;
                // Only the first matching entry is used; duplicates after it are ignored.
                Optional findFirst = entries.stream().filter(new KeyMatchPredicate(entryId, 4)).findFirst();
                if (!findFirst.isPresent()) {
                    // An unknown id throws here, which fails the returned continuation instead of
                    // producing an item.
                    throw new IllegalArgumentException(Intrinsics.stringPlus("No GarviDexEntry with id=", entryId));
                }
                GarviDexEntry garviDexEntry = (GarviDexEntry) findFirst.get();
                GarviDexEntryDownloadManager garviDexEntryDownloadManager = presenter.coachingRepository;
                Ln.d("GarviDexEntryDownloadManager", "Delete download garviDexEntry: %s", garviDexEntry.getUid());
                ArrayList<String> arrayList = new ArrayList<>();
                arrayList.add(garviDexEntry.getContentUrl());
                arrayList.add(garviDexEntry.getAudio());
                arrayList.add(garviDexEntry.getVideo());
                // Content, audio and video references are removed in one createDirectories call.
                garviDexEntryDownloadManager.fileStore.createDirectories(arrayList);
                result.set(entries.stream().anyMatch(new ItemPredicate(garviDexEntryDownloadManager, 13)));
                // The item is built with no position and with downloading set to false.
                return presenter.createItemSingle(garviDexEntry, null, false);
            }
            default: {
                Collection entries = (List) obj;
                GarviDexEntryDownloadManager garviDexEntryDownloadManager = presenter.coachingRepository;
                // allMatch over an empty list yields true, so an empty result stores true.
                result.set(entries.stream().allMatch(new ConditionPredicate(garviDexEntryDownloadManager, 13)));
                return presenter.getItem(entryId);
            }
        }
    }
}
