/*
 * Asks whether to keep the current journey or start a new one, and returns the choice to the
 * caller as an activity result. onCreate copies trackId and cardId from the intent extras into
 * saved-state fields and into the arguments of a SwitchJourneyFragment. The fragment's two buttons
 * call finishWithJourney on the hosting activity. Only a new-journey choice sends data back.
 */
package co.sylavik.app.ui.screen.switchjourney;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.Fragment;

import app.di3.ComponentLookup;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.shared.Ln;

import com.evernote.android.state.State;

public class SwitchJourneyActivity extends BaseActivity {

    @State String trackId;
    /**
     * Starts at -1, but onCreate overwrites it with bundle.getLong, which gives 0 when the extras
     * lack cardId.
     */
    @State long cardId = -1;

    @Override
    public void setupActivityComponent() {
        ComponentLookup.getScreenInjector(this).injectSwitchJourneyActivity(this);
    }

    @Override
    public String getScreenName() {
        return "SwitchJourneyActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_switch_journey);

        // On recreation the fragment manager restores the fragment with its arguments, so it is
        // not added a second time.
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            // Without extras there is nothing to pass on, so the caller gets RESULT_CANCELED and
            // no fragment is added.
            if (bundle == null) {
                Ln.e("SwitchJourneyActivity", "Can not show SwitchJourneyActivity activity without bundle");
                setResult(RESULT_CANCELED);
                finish();
                return;
            }
            trackId = bundle.getString("trackId");
            cardId = bundle.getLong("cardId");
            Fragment fragment = new SwitchJourneyFragment();
            Bundle args = new Bundle();
            args.putString("trackId", trackId);
            args.putLong("cardId", cardId);
            fragment.setArguments(args);
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment)
                    .commit();
        }
    }

    /**
     * For newJourney true, the result intent carries switchNewJourney plus the given ids. For
     * false, the data intent is null. The result code is RESULT_OK either way, so a caller tells
     * the two cases apart by checking for data.
     */
    public void finishWithJourney(boolean newJourney, String trackId, long cardId) {
        Intent intent = null;
        if (newJourney) {
            intent = new Intent();
            intent.putExtra("switchNewJourney", true);
            intent.putExtra("trackId", trackId);
            intent.putExtra("cardId", cardId);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    public static class SwitchJourneyFragment extends BaseFragment {
        public Button currentJourneyButton;
        public Button newJourneyButton;
        public String trackId;
        public long cardId;

        @Override
        public String getLogTag() {
            return "SwitchJourneyFragment";
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_switch_journey, container, false);
            currentJourneyButton = (Button) view.findViewById(R.id.currentJourneyButton);
            newJourneyButton = (Button) view.findViewById(R.id.newJourneyButton);

            // SwitchJourneyActivity.onCreate sets these arguments; without them trackId stays null
            // and cardId 0.
            if(getArguments() != null) {
                trackId = getArguments().getString("trackId");
                cardId = getArguments().getLong("cardId");
            }

            // Both listeners cast getActivity() to SwitchJourneyActivity, so this fragment works
            // only when hosted by it. The current-journey button passes the ids, but
            // finishWithJourney drops them when newJourney is false.
            currentJourneyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SwitchJourneyActivity) getActivity()).finishWithJourney(false, trackId, cardId);
                }
            });
            newJourneyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((SwitchJourneyActivity) getActivity()).finishWithJourney(true, trackId, cardId);
                }
            });
            return view;
        }
    }

}
