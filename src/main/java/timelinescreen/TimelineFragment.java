/*
 * Shows a list of day headers, dates and ritual progress rows that the presenter supplies.
 * onCreate takes the presenter and Picasso from a component built for this fragment. onCreateView
 * sets up a ListView with a TimelineAdapter. onViewCreated attaches the view and asks for the
 * MONTH timeline. The presenter answers through showTimeline, which flattens its day map into a
 * list of events. The adapter then draws each event with a binder chosen by the event's class.
 */
package timelinescreen;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.ritualtimeline.viewholder.TimelineRitualViewHolder;
import co.sylavik.app.ui.screen.ritualtimeline.viewholder.TimelineStartViewHolder;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.enums.PurchaseType;
import co.sylavik.shared.util.ImmutablePair;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.event.NoneEvent;
import app.event.ProgressEvent;
import app.event.ReminderEvent;
import app.event.TimeEvent;
import app.event.TimelineEvent;
import app.timeline.TimelineEndBinder;
import app.timeline.TimelineHeaderBinder;
import app.timeline.TimelineItemBinder;
import camera.MultiTypeHandler;
import timeline.TimelineSource;
import timeline.TimelineView2;

/**
 * The ritual timeline of the last month, newest day first: for each day a header (today,
 * yesterday or the weekday), its date, and each ritual of that day with its progress; an end row
 * closes the list.
 */
public class TimelineFragment extends BaseFragment implements TimelineView2 {

    /**
     * Set in onCreate, attached in onViewCreated and detached in onDestroyView; it calls
     * showTimeline only between these.
     */
    public TimelineSource presenter;
    public Picasso picasso;
    /**
     * Replaced on each onCreateView, so showTimeline fills the adapter of the current ListView.
     */
    public TimelineAdapter adapter;

    @Override
    public String getLogTag() {
        return "TimelineFragment";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The component wraps this fragment in a MultiTypeHandler; only the presenter and Picasso
        // are taken from it.
        VideoPlayerComponent component = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this));
        presenter = component.appComponentImpl.timelinePresenterProvider.get();
        picasso = (Picasso) component.appComponent.picassoProvider.get();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        // A null divider draws no lines between rows.
        listView.setDivider(null);
        // onCreate runs before onCreateView, so picasso is already assigned when the adapter gets
        // it.
        adapter = new TimelineAdapter(inflater, picasso);
        listView.setAdapter(adapter);
        return listView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter exists by now, so showTimeline has an adapter to fill once the presenter is
        // attached.
        presenter.attachView(this);
        presenter.loadTimeline(PurchaseType.MONTH);
    }

    @Override
    public void onDestroyView() {
        // Detached before the view is torn down, so the presenter stops reaching a ListView that
        // is going away.
        presenter.detachView(this);
        super.onDestroyView();
    }

    @Override
    public void showTimeline(LinkedHashMap<DateTime, List<ImmutablePair<Ritual, Float>>> timeline, DateTime today) {
        // Days follow the map's insertion order. Example: two days with 2 and 1 rituals give
        // (1+1+2) + (1+1+1) + 1 end = 8 events.
        ArrayList<TimelineEvent> events = new ArrayList<>();
        for (Map.Entry<DateTime, List<ImmutablePair<Ritual, Float>>> day : timeline.entrySet()) {
            events.add(new TimeEvent(day.getKey()));
            events.add(new ReminderEvent(day.getKey()));
            for (ImmutablePair<Ritual, Float> ritualProgress : day.getValue()) {
                Float progress = ritualProgress.second;
                // A null progress counts as not done. So do values below 100, e.g. 99.5, while 100
                // or 120 count as done.
                events.add(new ProgressEvent(ritualProgress.first, progress, progress != null && progress >= 100f));
            }
        }
        // Added even when the map is empty, so the list always has at least the end row.
        events.add(new NoneEvent());
        adapter.setEvents(events, today);
    }

    /** One row per timeline event, each kind drawn by its own binder. */
    public static final class TimelineAdapter extends BaseAdapter {
        /**
         * The four ids must stay below getViewTypeCount (4), since ListView uses them to index its
         * recycled views.
         */
        private static final int TYPE_HEADER = 0;
        private static final int TYPE_DATE = 1;
        private static final int TYPE_RITUAL = 2;
        private static final int TYPE_END = 3;

        public final LayoutInflater inflater;
        public final Picasso picasso;
        /**
         * Owned by the adapter: setEvents replaces its contents and keeps the same list object.
         */
        public final List<TimelineEvent> events = new ArrayList<>();
        public DateTime today;

        public TimelineAdapter(LayoutInflater inflater, Picasso picasso) {
            this.inflater = inflater;
            this.picasso = picasso;
        }

        public void setEvents(List<TimelineEvent> newEvents, DateTime today) {
            events.clear();
            events.addAll(newEvents);
            this.today = today;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return events.size();
        }

        @Override
        public Object getItem(int position) {
            return events.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids do not follow an event across setEvents.
            return position;
        }

        @Override
        public int getViewTypeCount() {
            return 4;
        }

        @Override
        public int getItemViewType(int position) {
            TimelineEvent event = events.get(position);
            if (event instanceof TimeEvent) {
                return TYPE_HEADER;
            } else if (event instanceof ReminderEvent) {
                return TYPE_DATE;
            } else if (event instanceof ProgressEvent) {
                return TYPE_RITUAL;
            }
            // Every other event, NoneEvent included, gets the end row.
            return TYPE_END;
        }

        @Override
        public boolean isEnabled(int position) {
            // No row can be clicked or selected.
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TimelineItemBinder<?> binder;
            View view = convertView;
            // For a new row, the binder matching the view type creates the view and is kept as its
            // tag, for reuse.
            if (view == null) {
                switch (getItemViewType(position)) {
                    case TYPE_HEADER:
                        binder = new TimelineHeaderBinder();
                        break;
                    case TYPE_DATE:
                        binder = new TimelineStartViewHolder();
                        break;
                    case TYPE_RITUAL:
                        binder = new TimelineRitualViewHolder(picasso);
                        break;
                    default:
                        binder = new TimelineEndBinder();
                        break;
                }
                view = binder.createView(inflater, parent);
                view.setTag(binder);
            } else {
                // ListView returns only a convertView of the same view type, so the tag's binder
                // matches this event's kind.
                binder = (TimelineItemBinder<?>) view.getTag();
            }
            // Runs for new and recycled rows alike, so bind must reset everything it shows, not
            // only the fields that differ.
            binder.bind(events.get(position), today);
            return view;
        }
    }
}
