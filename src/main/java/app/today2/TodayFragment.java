package app.today2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.home.TodayPresenter;
import app.today.adapter.TodayAdapter;
import app.ui.model.CardType;

import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.shared.Ln;

import databinding.FragmentTodayBinding;

import home.items.CardData;

import journey.JourneyInteractor;

/**
 * The home tab: the today cards in a vertical list. The presenter and the cards adapter come from
 * whoever builds the screen; without them the list stays empty.
 */
public final class TodayFragment extends BaseFragment {
    public static final int DEFAULT_VALUE = 0;
    /** Request code of the screens this tab starts for a result. */
    public static final int REQUEST_CODE = 1701;

    public TodayPresenter presenter;
    public TodayAdapter cardsAdapter;
    public FragmentTodayBinding binding;
    public LinearLayoutManager layoutManager;
    /** The journey state behind the cards; unset until the screen's builder sets it. */
    public JourneyInteractor journeyInteractor;
    /** Set after a login; the next notification event shows the hint again. */
    public boolean loginCompleted;
    /** A refresh request is let through once, then this stays set. */
    public boolean refreshAllowed;
    /** A scroll waiting on the card list, removed with the view. */
    public Runnable scheduledRunnable;
    /** Height of what covers the top of the list, in px. */
    public int topOffset;
    private RecyclerView cardList;

    @Override
    public String getLogTag() {
        return "TodayFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentTodayBinding.inflate(inflater, container, false);
        // The card list is the RecyclerView inside the top image wrapper of the layout.
        cardList = binding.topImageWrapper.getRecyclerView();
        layoutManager = new LinearLayoutManager(inflater.getContext());
        cardList.setLayoutManager(layoutManager);
        cardList.setAdapter(cardsAdapter);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        notifyActivity();
    }

    @Override
    public void onDestroyView() {
        if (scheduledRunnable != null && cardList != null) {
            cardList.removeCallbacks(scheduledRunnable);
        }
        scheduledRunnable = null;
        cardList = null;
        layoutManager = null;
        binding = null;
        super.onDestroyView();
    }

    public RecyclerView getCardList() {
        return cardList;
    }

    public void requestRefresh() {
        if (presenter != null) {
            presenter.refresh();
        }
    }

    /** Looks again for a home tutorial step to show. */
    public void reloadTutorials() {
        if (presenter != null) {
            presenter.sectionPresenter.advanceTutorial(CardType.HOME_SECTION, null, presenter, null);
        }
    }

    /** Logs the keys of the cards now on screen. */
    public void trackVisibleCards() {
        if (layoutManager == null || cardsAdapter == null) {
            return;
        }
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first == RecyclerView.NO_POSITION) {
            return;
        }
        StringBuilder keys = new StringBuilder();
        for (int i = first; i <= last; i++) {
            CardData item = cardsAdapter.getItem(i);
            if (item != null) {
                keys.append(keys.length() == 0 ? "" : ", ").append(item.getKey());
            }
        }
        Ln.d(getLogTag(), "Visible cards: %s", keys);
    }
}
