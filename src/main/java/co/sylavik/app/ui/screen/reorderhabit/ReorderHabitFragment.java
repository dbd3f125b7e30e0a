package co.sylavik.app.ui.screen.reorderhabit;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.onboarding2.DispatchCallback;
import app.ordering.AbstractItemOrdering;
import app.reorder.HabitReorderAdapter;
import app.reorder.ReorderTouchCallback;
import app.repository.UserRepository;

import com.squareup.picasso.Picasso;

import ui.recycler.ItemMoveListener;

/**
 * The habit list of a ritual, whose rows are dragged into a new order.
 */
public class ReorderHabitFragment extends Fragment {
    public HabitReorderAdapter adapter;
    public ItemTouchHelper itemTouchHelper;
    public UserRepository repository;
    public AbstractItemOrdering presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new HabitReorderAdapter(new DispatchCallback(this, 0), Picasso.get(), new HabitActionCallback(this));
        recyclerView.setAdapter(adapter);
        itemTouchHelper = new ItemTouchHelper(new ReorderTouchCallback(new HabitMoveListener(this)));
        itemTouchHelper.attachToRecyclerView(recyclerView);
        return recyclerView;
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
