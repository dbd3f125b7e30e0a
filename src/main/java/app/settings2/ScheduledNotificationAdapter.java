/*
 * Lists scheduled jobs as notification rows. Each row shows the job's scheduled time and, when the
 * job's extras hold notification JSON under NOTIFICATION_KEY, that notification's id, title and
 * summary parsed through the JSON mapper. The job reader supplies both the time and the extras,
 * and rows are inflated only when no recycled view is given.
 */
package app.settings2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.joda.time.DateTime;
import app.jobstore.ScheduledJob;
import app.notificationdata.NotificationExtras;
import app.scheduling.ScheduledJobReader;

import co.thefab.mind.R;
import co.sylavik.shared.ruleengine.data.PushNotificationConfig;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonMapper;

import java.util.List;
import java.util.Map;

public final class ScheduledNotificationAdapter extends ArrayAdapter<ScheduledJob> {
    public final ScheduledJobReader scheduledJobReader;
    public final JsonMapper jsonMapper;

    public ScheduledNotificationAdapter(FragmentActivity activity, List list, ScheduledJobReader scheduledJobReader, JsonMapper jsonMapper) {
        // Resource id 0 is passed because getView inflates its own layout and does not use the
        // adapter's default one.
        super(activity, 0, list);
        this.scheduledJobReader = scheduledJobReader;
        this.jsonMapper = jsonMapper;
    }

    @Override
    public final View getView(int position, View view, ViewGroup group) {
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.layout_scheduled_notification, group, false);
        }
        ScheduledJob item = getItem(position);
        ScheduledJobReader reader = this.scheduledJobReader;
        DateTime scheduledTime = ScheduledJobReader.getScheduledTime(item);
        TextView dateView = (TextView) view.findViewById(R.id.date);
        TextView idView = (TextView) view.findViewById(R.id.id);
        TextView summaryView = (TextView) view.findViewById(R.id.summary);
        TextView titleView = (TextView) view.findViewById(R.id.title);
        // 8 is View.GONE and 0 is View.VISIBLE. With 5 rows, position 4 hides its separator and
        // positions 0 to 3 show it.
        view.findViewById(R.id.separator).setVisibility(position == getCount() - 1 ? 8 : 0);
        // Joda's DateTime.toString gives the ISO 8601 form, including the zone offset.
        dateView.setText(scheduledTime.toString());
        Map<String, String> extras = reader.getExtras(item.id);
        int initialValue = NotificationExtras.INITIAL_VALUE;
        String notificationJson;
        // Missing extras, a missing NOTIFICATION_KEY, or a parse failure all leave the id, title
        // and summary blank. The date and separator are always set.
        idView.setText("");
        titleView.setText("");
        summaryView.setText("");
        if (extras != null) {
            notificationJson = extras.get("NOTIFICATION_KEY");
        } else {
            notificationJson = null;
        }
        if (notificationJson != null) {
            try {
                PushNotificationConfig config = (PushNotificationConfig) jsonMapper.deserialize(notificationJson, PushNotificationConfig.class);
                idView.setText(config.getId());
                titleView.setText(config.getTitle());
                summaryView.setText(config.getSummary());
            } catch (JSONStructureException | JSONValidationException e) {
                e.printStackTrace();
            }
        }
        return view;
    }
}
