/*
 * Builds the habit list of one ritual as a RecyclerView whose rows are dragged through an
 * ItemTouchHelper, and keeps the adapter's habits in step with the presenter. The presenter and
 * its helpers come from a component made from the host activity's ScreenInjector. The fragment
 * attaches itself to the presenter once its view exists and detaches when the view is destroyed;
 * in between, the presenter's callbacks load, insert and remove habits in adapter.habits and
 * notify the matching rows.
 */
package co.sylavik.app.ui.screen.reorderhabit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;
import app.onboarding2.DispatchCallback;
import app.ordering.AbstractItemOrdering;
import app.ordering.ItemOrderingListener;
import app.reorder.HabitReorderAdapter;
import app.reorder.ReorderTouchCallback;
import app.repository.UserRepository;

import camera.MultiTypeHandler;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

import com.squareup.picasso.Picasso;

import java.util.List;

import ui.recycler.ItemMoveListener;

/**
 * The habit list of a ritual, whose rows are dragged into a new order.
 */
public class ReorderHabitFragment extends Fragment implements ItemOrderingListener {
    public HabitReorderAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public UserRepository repository;
    public AbstractItemOrdering presenter;
    public Picasso picasso;
    /** The ritual whose habits are ordered: the "ritualId" argument. */
    public long ritualId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host activity must provide a ScreenInjector, as ReorderHabitActivity does, or the
        // cast throws ClassCastException.
        VideoPlayerComponent component = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this));
        presenter = component.appComponentImpl.itemOrderingProvider.get();
        repository = component.appComponent.repositoryProvider.getUserRepository();
        picasso = (Picasso) component.appComponent.picassoProvider.get();
        if (getArguments() != null) {
            // getLong yields 0 when the key is absent, and without arguments ritualId keeps its
            // default of 0.
            ritualId = getArguments().getLong("ritualId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // A new adapter and touch helper are made for each view, so adapter always refers to the
        // list of the current view.
        adapter = new HabitReorderAdapter(new DispatchCallback(this, 0), picasso, new HabitActionCallback(this));
        recyclerView.setAdapter(adapter);
        itemTouchHelper = new ItemTouchHelper(new ReorderTouchCallback(new HabitMoveListener(this)));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        return recyclerView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter.attachView(this);
        // The fragment attaches before loading so that the loaded habits reach onGroupItemsLoaded.
        presenter.loadItem(ritualId);
    }

    @Override
    public void onDestroyView() {
        // Detaching before the view goes keeps callbacks from touching an adapter whose list is
        // gone.
        presenter.detachView(this);
        super.onDestroyView();
    }

    @Override
    public void onGroupItemsLoaded(Ritual group, List<UserHabit> items) {
        // The list is replaced and redrawn in full; for example, three loaded habits become rows 0
        // to 2.
        adapter.habits.clear();
        adapter.habits.addAll(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemMoved(int fromIndex, int toIndex) {
        // The dragged row was already moved in the adapter; the presenter has saved the new order.
    }

    @Override
    public void onItemInserted(UserHabit item, int position) {
        // position must lie between 0 and the list's size, or add throws
        // IndexOutOfBoundsException.
        adapter.habits.add(position, item);
        adapter.notifyItemInserted(position);
    }

    @Override
    public void onItemRemoved(UserHabit item) {
        // indexOf matches by equals and finds the first equal habit; a habit that is not in the
        // list is ignored.
        int position = adapter.habits.indexOf(item);
        if (position >= 0) {
            adapter.habits.remove(position);
            adapter.notifyItemRemoved(position);
        }
    }

    /** Row actions of the adapter (edit, duration, remove), run on this fragment. */
    public static final class HabitActionCallback {
        public final ReorderHabitFragment this$0;

        public HabitActionCallback(ReorderHabitFragment fragment) {
            this.this$0 = fragment;
        }
    }

    /** Hands the moves of a dragged row to the adapter. */
    public static final class HabitMoveListener implements ItemMoveListener {
        public final ReorderHabitFragment this$0;

        public HabitMoveListener(ReorderHabitFragment fragment) {
            this.this$0 = fragment;
        }
    }
}
