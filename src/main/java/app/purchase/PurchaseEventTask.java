/*
 * Continuation with three unrelated behaviours chosen by kind, reusing five Object fields whose
 * meaning differs per kind. Kind 0 logs a web floating button click for a product, adding price
 * and currency from the first loaded product when the load succeeded. Kind 1, built by the
 * HabitPresenter constructor, fills empty value holders with prefilled note text and a rendered
 * note title, then passes the task through. Any other kind schedules a DravoVioSyncTask on the
 * presenter's view and returns NotificationEvent.INSTANCE. Field values must match the types each
 * kind casts to.
 */
package app.purchase;

import analytics.Analytics;
import app.habit.presenter.HabitPresenter;
import app.ritual5.DrariDorPresenter;
import text.StringUtils;
import co.sylavik.shared.Ln;
import co.sylavik.shared.billing.BillingClient;
import co.sylavik.shared.billing.Product;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.ruleengine.data.NoteContent;
import events.NotificationEvent;
import dravovio.sync.DravoVioSyncTask;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

import java.util.List;
import java.util.Optional;

import org.joda.time.DateTime;

public final class PurchaseEventTask
    implements Continuation
{

    public final int kind;
    public final Object owner;
    public final Object name;
    public final Object productId;
    public final Object source;
    public final Object sourceContent;

    /**
     * General constructor; the field roles follow the kind chosen, as cast in then.
     */
    public PurchaseEventTask(Object owner, Object name, Object productId, Object source, Object sourceContent, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
        this.productId = productId;
        this.source = source;
        this.sourceContent = sourceContent;
    }

    /**
     * Always builds kind 1: the three holders go to productId, source and sourceContent in
     * parameter order, and the string goes to name.
     */
    public PurchaseEventTask(HabitPresenter habitpresenter, ValueHolder taskcompletionsource2, ValueHolder taskcompletionsource2_1, String s, ValueHolder taskcompletionsource2_2)
    {
        kind = 1;
        owner = habitpresenter;
        productId = taskcompletionsource2;
        source = taskcompletionsource2_1;
        name = s;
        sourceContent = taskcompletionsource2_2;
    }

    @Override
    public final Object then(Task task)
    {
        switch(kind)
        {
        case 0:
        {
            BillingClient billingclient = (BillingClient)owner;
            String s1 = (String)name;
            String s2 = (String)productId;
            String s3 = (String)source;
            String s4 = (String)sourceContent;
            // Dereferences the client so that a null owner fails before any logging.
            billingclient.getClass();
            // A failed load is logged and reported, but the click event is still tracked, only
            // without price data.
            if(task.isFaulted())
            {
                Ln.w("PurchaseManager", new Exception(task.getError()), "Failed to get products for `trackPotentialPurchase`: %s", new Object[] {
                        task.getError().getMessage()
                });
                billingclient.fetchReporter.reportFetchFailure(task.getError(), "PurchaseManager", "trackPotentialPurchase");
            }
            List list;
            // The result is read only from a successful task, and a faulted one leaves the list
            // null.
            if(task.isFaulted())
            {
                list = null;
            } else
            {
                list = (List)task.getResult();
            }
            Product product = null;
            // Only the first product is used; an empty or null list leaves out both Value and
            // Type.
            if(list != null && !list.isEmpty())
            {
                product = (Product)list.get(0);
            }
            // Id holds the resolved id, not the raw alias passed in.
            Analytics.EventProperties properties = new Analytics.EventProperties("Name", s1, "Id", billingclient.resolveId(s2));
            if(product != null)
            {
                properties.put("Value", Double.valueOf(product.price));
            }
            // The currency goes under the Type key and is skipped when empty.
            if(product != null && !StringUtils.isEmpty(product.currency))
            {
                properties.put("Type", product.currency);
            }
            // Source and SourceContent are added only when they are not empty.
            if(!StringUtils.isEmpty(s3))
            {
                properties.put("Source", s3);
            }
            if(!StringUtils.isEmpty(s4))
            {
                properties.put("SourceContent", s4);
            }
            billingclient.analytics.trackEventLogged("Web Floating Button Clicked", properties);
            return null;
        }
        case 1:
        {
            HabitPresenter habitpresenter = (HabitPresenter)owner;
            ValueHolder taskcompletionsource2 = (ValueHolder)productId;
            ValueHolder taskcompletionsource2_1 = (ValueHolder)source;
            String s = (String)name;
            ValueHolder taskcompletionsource2_3 = (ValueHolder)sourceContent;
            habitpresenter.getClass();
            // Runs only while both the productId and source holders are still empty.
            if(!(taskcompletionsource2.get() != null) && !(taskcompletionsource2_1.get() != null))
            {
                DateTime datetime = habitpresenter.dataFormatter.now();
                // Note content is looked up for the name string at the formatter's current time;
                // if there is none, every holder is left untouched.
                Optional<NoteContent> optional = habitpresenter.sessionTracker.findNoteContent(s, datetime);
                if(optional.isPresent())
                {
                    // The source holder is checked again before it takes prefilled text, and empty
                    // text is not stored.
                    if(taskcompletionsource2_1.get() == null && StringUtils.isNotEmpty(((NoteContent)optional.get()).getPrefilledText()))
                    {
                        taskcompletionsource2_1.set(((NoteContent)optional.get()).getPrefilledText());
                    }
                    if(StringUtils.isNotEmpty(((NoteContent)optional.get()).getTitle()))
                    {
                        String title = ((NoteContent)optional.get()).getTitle();
                        // The task result is cast to the Habit the title is rendered for; the
                        // rendered value replaces whatever sourceContent held.
                        taskcompletionsource2_3.set(habitpresenter.renderHabitNote((Habit)task.getResult(), title));
                    }
                }
            }
            // Returns the incoming task object unchanged as this step's result.
            return task;
        }
        default:
        {
            DrariDorPresenter ritualdetailpresenter = (DrariDorPresenter)owner;
            ValueHolder taskcompletionsource2_2 = (ValueHolder)name;
            ValueHolder taskcompletionsource2_4 = (ValueHolder)productId;
            ValueHolder taskcompletionsource2_5 = (ValueHolder)source;
            ValueHolder taskcompletionsource2_6 = (ValueHolder)sourceContent;
            ritualdetailpresenter.getClass();
            // The four holders are handed on in field order name, productId, source,
            // sourceContent, and the returned value is the same whatever the task holds.
            ritualdetailpresenter.runOnView(new DravoVioSyncTask(ritualdetailpresenter, taskcompletionsource2_2, taskcompletionsource2_4, taskcompletionsource2_5, taskcompletionsource2_6));
            return NotificationEvent.INSTANCE;
        }
        }
    }
}
