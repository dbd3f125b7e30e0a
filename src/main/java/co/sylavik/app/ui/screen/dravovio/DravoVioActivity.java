/*
 * Hosts one journey screen. It reads the track id and flags from its launching intent, asks the
 * injected page presenter to load that track, and adds one of three fragments when the presenter
 * calls showResult. The screen fields survive recreation through the state annotation, so a
 * recreated activity keeps them without rereading extras. Exits through finishWithResult report
 * back whether the premium action fired and any card id that was set.
 */
package co.sylavik.app.ui.screen.dravovio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.di3.ComponentLookup;
import app.di3.ComponentProvider;
import app.di3.ScreenInjector;
import app.page.presenter.AbstractPagePresenter;
import app.page.presenter.PageView;

import co.sylavik.app.R;
import co.sylavik.app.deeplink.AppDeepLink;
import co.sylavik.app.ui.screen.BaseActivity;
import co.sylavik.app.ui.screen.CancelListener;
import co.sylavik.app.ui.screen.PrimaryActionListener;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;

import com.evernote.android.state.State;

import completion.ChallengeCompletedFragment;
import completion.DravoVioEndFragment;
import completion.DravoVioStartFragment;

import javax.inject.Inject;

public class DravoVioActivity extends BaseActivity implements PrimaryActionListener, ComponentProvider, CancelListener, PageView {

    private static final String EXTRA_TRACK_SELECTED_ID = "trackId";
    private static final String EXTRA_MODULE = "module";
    private static final String EXTRA_START = "start";
    private static final String EXTRA_CARD_ID = "cardId";
    private static final String EXTRA_PREMIUM = "premium";
    private static final String TAG = "DravoVioActivity";
    /**
     * Restored after recreation by the state library, which is why onCreate reads the extras only
     * on a first launch.
     */
    @State
    String trackId;
    @State
    String module;
    /**
     * -1 means no card; finishWithResult adds the card extra only for other values.
     */
    @State
    long cardId = -1L;
    @State
    boolean isPremium;
    @State
    boolean start;
    @Inject
    public AbstractPagePresenter presenter;
    public ScreenInjector component;

    /**
     * Opens the screen in its non-start mode, so showResult picks the end or the completed
     * fragment from the loaded data.
     */
    public static Intent newIntent(final Context packageContext, String trackId) {
        Intent i = new Intent(packageContext, DravoVioActivity.class);
        i.putExtra(EXTRA_TRACK_SELECTED_ID, trackId);
        i.putExtra(EXTRA_START, false);
        return i;
    }

    public static Intent newStartIntent(final Context packageContext, String trackId) {
        Intent i = new Intent(packageContext, DravoVioActivity.class);
        i.putExtra(EXTRA_TRACK_SELECTED_ID, trackId);
        i.putExtra(EXTRA_START, true);
        return i;
    }

    /**
     * A journey's screen to start it from (its start screen), as the switch to a new journey opens it.
     */
    public static Intent newDetailIntent(final Context packageContext, String trackId) {
        return newStartIntent(packageContext, trackId);
    }

    /**
     * Deep-link entry for the start screen; this method itself puts only the start flag into the
     * intent.
     */
    @AppDeepLink("trackStart/{trackId}")
    public static Intent getStartIntent(Context context) {
        Intent i = new Intent(context, DravoVioActivity.class);
        i.putExtra(EXTRA_START, true);
        return i;
    }

    @Override
    public void onPrimaryAction() {
        // Remembered so the next finishWithResult adds the premium extra to the result.
        isPremium = true;
    }

    @Override
    public void cancel() {
        finishWithResult(Activity.RESULT_OK);
    }

    @Override
    public String getScreenName() {
        return "DravoVioActivity";
    }

    /**
     * Request code 1 closes this screen too, passing the child's result code through
     * finishWithResult so the premium and card extras still travel back; other codes go to the
     * base class.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 1:
                finishWithResult(resultCode);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.activity_fade_zoom_in, R.anim.activity_fade_out);
        setContentView(R.layout.activity_skill_track);

        presenter.attachView(this);

        // Only a first creation reads extras and starts a page load; on recreation the state
        // fields are restored instead and no second load is started here.
        if (savedInstanceState == null) {
            final Bundle extras = getIntent().getExtras();
            if (extras == null) {
                Ln.e(TAG, "Can not show " + TAG + " activity without bundle");
                finishWithResult(Activity.RESULT_CANCELED);
                return;
            }

            trackId = extras.getString(EXTRA_TRACK_SELECTED_ID);
            // Missing extras fall back: module to "start_journey", cardId to -1 and start to
            // false.
            module = extras.getString(EXTRA_MODULE, "start_journey");
            cardId = extras.getLong(EXTRA_CARD_ID, -1L);
            start = extras.getBoolean(EXTRA_START);
            presenter.loadPage(trackId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView(this);
    }

    public void finishWithResult(int resultCode) {
        // A result intent exists only when there is something to report; with isPremium false and
        // cardId -1 the caller gets the result code with null data. Example: isPremium true and
        // cardId 42 give an intent carrying both the premium and cardId extras.
        Intent result = (isPremium || cardId != -1) ? new Intent() : null;
        if (isPremium) {
            result.putExtra(EXTRA_PREMIUM, true);
        }
        if (cardId != -1) {
            result.putExtra(EXTRA_CARD_ID, cardId);
        }
        setResult(resultCode, result);
        finish();
    }

    @Override
    public void onPause() {
        // Swaps in the reverse of the zoom-in pair used in onCreate for the leaving transition.
        overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_zoom_out);
        super.onPause();
    }

    @Override
    public Object provideComponent() {
        setupActivityComponent();
        return component;
    }

    @Override
    public void setupActivityComponent() {
        // The null check makes injection happen once, however often provideComponent is called.
        if (component == null) {
            component = ComponentLookup.getScreenInjector(this);
            component.injectDravoVioActivity(this);
        }
    }

    @Override
    public void showResult(DravoVio dravoVio) {
        // Start mode wins over the data; otherwise a not-free challenge shows the end fragment and
        // anything else the completed fragment. Each branch adds rather than replaces, so every
        // call puts a new fragment into the container.
        if (start) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(R.id.container, DravoVioStartFragment.newInstance(trackId, module, dravoVio.getColor()));
            ft.commit();
        } else if (dravoVio.isNotFreeChallenge()) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment fragment = new DravoVioEndFragment();
            Bundle arguments = new Bundle();
            arguments.putString("trackId", trackId);
            fragment.setArguments(arguments);
            ft.add(R.id.container, fragment);
            ft.commit();
        } else {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            Fragment fragment = new ChallengeCompletedFragment();
            Bundle arguments = new Bundle();
            arguments.putString("ChallengeEndFragment.KEY_TRACK_ID", trackId);
            fragment.setArguments(arguments);
            ft.add(R.id.container, fragment);
            ft.commit();
        }
    }

}
