/*
 * Background job that resolves a display title for a ritual's alarm sound, filters or locks the
 * offered options by subscription and premium state, and returns a skill list through a completion
 * source. It writes the resolved title into the presenter's resolvedTitle field and changes the
 * given option list in place, so callers see both effects once the task has run. call returns
 * null, and the real result travels through the callback.
 */
package app.ritual3;

import co.sylavik.shared.data.Ringtone;
import co.sylavik.shared.data.Ritual;

import com.google.common.collect.ImmutableMap;

import app.ritualoptions.RitualOption;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;

import tasks.TaskCompletionSource;

import text.StringUtils;
import com.yahoo.squidb.data.AbstractModel;

public final class CreateRitualTask implements Callable {
    public final RitualCreatorImpl presenter;
    public final ImmutableMap titleMap;
    public final String title;
    public final Ritual ritual;
    public final List habits;
    public final TaskCompletionSource callback;


    public CreateRitualTask(RitualCreatorImpl presenter,
                            ImmutableMap titleMap,
                            String title,
                            Ritual ritual,
                            ArrayList habits,
                            TaskCompletionSource callback) {
        this.presenter = presenter;
        this.titleMap = titleMap;
        this.title = title;
        this.ritual = ritual;
        this.habits = habits;
        this.callback = callback;
    }

    @Override
    public Void call() throws Exception {
        // Runs only when a map is given and the fallback title is non-empty; otherwise
        // resolvedTitle keeps its earlier value. The lookup tries the map entry first, then a
        // name-like repository match, then the fallback title.
        if (titleMap != null && !StringUtils.isEmpty(title)) {
            String alarmFileName = ritual.getAlarmFileName();
            String ringtoneName = (String) titleMap.get(alarmFileName);
            if (ringtoneName == null) {
                final AbstractModel data = presenter.skillRepository.findByNameLike(alarmFileName);
                if (data != null) {
                    ringtoneName = data.get(Ringtone.nameProperty);
                } else {
                    ringtoneName = title;
                }
            }
            presenter.resolvedTitle = ringtoneName;
        }
        //items of type 2 are removed for non-subscribers,
        //for subscribers they are locked unless premium
        List skillToOffer;
        if (habits != null) {
            // Removal goes through the iterator, so options can be dropped during the walk without
            // a ConcurrentModificationException.
            final Iterator<RitualOption> hI = habits.iterator();
            while (hI.hasNext()) {
                RitualOption h = hI.next();
                if (h.type == 2) {
                    if (!presenter.billingManager.isSubscribed()) {
                        hI.remove();
                    } else {
                        h.locked = !presenter.progressRepository.isPremium();
                    }
                }
            }
        }
        // Non-subscribers get an empty list rather than null, so the callback always receives a
        // list.
        if (presenter.billingManager.isSubscribed()) {
            skillToOffer = presenter.skillRepository.findAll();
        } else {
            skillToOffer = new ArrayList<>();
        }
        callback.setResult(skillToOffer);
        return null;
    }
}
