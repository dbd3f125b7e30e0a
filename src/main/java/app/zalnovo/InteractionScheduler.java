/*
 * Handles three separate jobs through the same four fields: scheduling a rule-engine interaction,
 * starting a quiz from loaded content, and building a content URL. Each constructor fills target,
 * value, key and flag with different types. Each of apply, accept and buildContentUrl casts those
 * fields back to the types of one constructor, so an instance works only with the method that
 * matches how it was built; any other call fails with ClassCastException.
 */
package app.zalnovo;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.Interaction;
import co.sylavik.shared.ruleengine.manager.InteractionManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pagedmodel.PagedContent;

import org.joda.time.DateTime;

import app.onboarding2.OnboardingStepAction;

import campaign.InteractionStorage;

import mvi.MviBase;
import mvi.MviContainer;

import callbacks.Consumer2;
import callbacks.ResultListener;

import campaign.CampaignTask;

import text.StringAppender;

import text.StringUtils;

import app.sync.remote.SyncComponents;

import app.storage2.BaseStorage;
import app.storage2.StorageDependencies;

import app.journal3.ContentUpdateCallback;

public final class InteractionScheduler implements Consumer2, ResultListener, CampaignTask {

    public final Object target;
    public final Object value;
    public final Object key;
    public final boolean flag;

    public InteractionScheduler(InteractionManager interactionManager, DateTime scheduleDate, Interaction interaction, boolean isPersistenceEnabled) {
        this.target = interactionManager;
        this.value = scheduleDate;
        this.key = interaction;
        this.flag = isPersistenceEnabled;
    }

    public InteractionScheduler(ZenteTorFeature zenteTorFeature, MviContainer mviContainer, String str, boolean flag) {
        this.target = zenteTorFeature;
        this.value = mviContainer;
        this.flag = flag;
        this.key = str;
    }

    public InteractionScheduler(SyncComponents syncComponents, String str, String str2, boolean z) {
        this.target = syncComponents;
        this.key = str;
        this.value = str2;
        this.flag = z;
    }

    @Override
    public final Object apply() {
        InteractionManager interactionManager = (InteractionManager) this.target;
        DateTime dateTime = (DateTime) this.value;
        Interaction interaction = (Interaction) this.key;
        Boolean boolean_;
        // A date equal to the manager's current time is not before it, so it is scheduled. A past
        // date stores true under "ignored_" plus the interaction id and returns FALSE; otherwise
        // the flag goes to scheduleInteraction and TRUE is returned.
        if (dateTime.isBefore(interactionManager.delayScheduler.now())) {
            Ln.e(InteractionManager.interactionTag(interaction), "ScheduleDate=%1s is in the PAST, scheduling failed. Marking interaction as IGNORED.", new Object[]{dateTime});
            String id = interaction.getId();

            InteractionStorage interactionStorage = interactionManager.interactionState;
            interactionStorage.store.putBoolean("ignored_" + id, true);
            boolean_ = Boolean.FALSE;
        } else {
            interactionManager.interactionScheduler.scheduleInteraction(dateTime, interaction, this.flag);
            Ln.d(InteractionManager.interactionTag(interaction), "Interaction scheduled to %1s", new Object[]{dateTime});
            boolean_ = Boolean.TRUE;
        }
        return boolean_;
    }

    @Override
    public final void accept(Object obj) {
        ZenteTorFeature zenteTorFeature = (ZenteTorFeature) this.target;
        MviBase mviBase = (MviBase) this.value;
        String str = (String) this.key;
        // The loaded content becomes the new state first; the quiz is then started for the id, and
        // its result goes to ContentUpdateCallback with the same store.
        PagedContent zenteTor = (PagedContent) obj;

        ((MviContainer) mviBase).updateState(new OnboardingStepAction(zenteTorFeature, zenteTor, this.flag));
        zenteTorFeature.progressStore.startQuiz(str).handle(new ContentUpdateCallback(3, (MviContainer) mviBase));
    }

    public final Object buildContentUrl(Object obj) {
        SyncComponents syncComponents = (SyncComponents) this.target;
        String str = (String) this.key;
        String str2 = (String) this.value;
        Integer num = (Integer) obj;
        // The flag only decides whether the URL prefix is also recorded in storage; the built URL
        // is returned either way.
        String build = syncComponents.remoteSource.configCache.get().buildUrl(str, num, str2);
        if (this.flag) {
            StorageDependencies storageDependencies = syncComponents.dataStore;
            BaseStorage baseStorage = storageDependencies.storage;

            String contentUrlsKey = baseStorage.getString("contentUrls", null);

            // Keep the URL up to and including its last "/<number>/<number>/" segment
            Matcher matcher = Pattern.compile("\\/[0-9]+\\/[0-9]+\\/").matcher(build);
            // Scanning to the last match keeps the deepest numeric pair, so "/a/12/34/b/5/6/x" is
            // cut to "/a/12/34/b/5/6/". With no match the prefix is empty and nothing is added.
            int end = -1;
            while (matcher.find()) {
                end = matcher.end();
            }
            String substring = end == -1 ? "" : build.substring(0, end);
            if (StringUtils.isNotEmpty(substring)) {
                // The stored value is a list of "millis: prefix" entries joined by ", "; a prefix
                // already contained anywhere in it is not added again.
                if (StringUtils.isEmpty(contentUrlsKey)) {
                    StringBuilder bu = new StringBuilder();
                    bu.append(storageDependencies.analytics.now().getMillis()).append(": ");
                    bu.append(substring);
                    contentUrlsKey = bu.toString();
                } else if (!contentUrlsKey.contains(substring)) {
                    contentUrlsKey = StringAppender.builderOf(contentUrlsKey, ", ")
                            .append(storageDependencies.analytics.now().getMillis())
                            .append(": ")
                            .append(substring).toString();
                }
            }
            // The value is written back even when nothing was added.
            baseStorage.putString("contentUrls", contentUrlsKey);
        }
        return build;
    }
}
