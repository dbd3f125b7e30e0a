/*
 * Uses one class for many callback interfaces, and the int kind fixed at construction picks the
 * branch each interface method takes, so an instance only means something for the interfaces whose
 * switch lists its kind. accept and onError share an error path: kind 10 sends the accepted object
 * to onError, and onError's default branch logs it as an Exception. apply runs a SQL query and
 * maps the cursor rows through a MultiTaskHandler of kind 29. The other methods rebuild media
 * objects from a Bundle, post view actions, enable SDK features after a feature check, or turn a
 * value into a TransportSource.
 */
package app.ritual5;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import callbacks.Consumer2;
import callbacks.ResultListener;
import mvp.BasePresenter;
import mvp.View2;
import app.onboarding.challenge.FunctionMapper;
import app.presenter.feature.SkillLevelScreenView;
import app.settings4.SettingsItemView;
import app.settings4.SettingsScreenView;
import app.syvalix.DravoVioView;
import app.tabs.navigation.TabsView;
import app.tabs4.MultiTaskHandler;
import app.transport.TransportSource;

import co.sylavik.shared.Ln;

import com.applovin.exoplayer2.ab_2;
import com.applovin.exoplayer2.aj_2;
import com.applovin.exoplayer2.an_2;
import com.applovin.exoplayer2.ba_2;
import com.applovin.exoplayer2.m.o_2;
import com.facebook.appevents.AppEventsManager;
import com.facebook.appevents.eventdeactivation.EventDeactivationManager;
import com.facebook.internal.FeatureManager;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.crashreport.CrashHandler;
import com.facebook.internal.instrument.crashshield.CrashShieldHandler;
import com.facebook.internal.instrument.threadcheck.ThreadCheckHandler;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;

import android.database.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;

public final class ActionDispatcher implements BasePresenter.ViewAction, ResultListener, Consumer2,
        com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.d.h_2.a_2,
        FeatureManager.Callback, Function, com.google.android.exoplayer2.Bundleable.Creator {

    /**
     * No method checks kind, so a value that a switch does not list falls to that switch's default
     * branch.
     */
    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Calls c() on the argument for every kind but 10, which hands it to onError.
     */
    @Override
    public final void accept(Object obj) {
        // Kind 10 is the error consumer of the start tab load (TabsPresenter).
        if (this.kind == 10) {
            // The object must be an Exception, because kind 10 is not 5 and so reaches onError's
            // default branch, which casts it; any other type throws ClassCastException.
            onError(obj);
            return;
        }
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).c();
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be an open SQLiteDatabase. The join keeps only contexts that have at
        // least one event, and distinct collapses a context with many events into one row.
        SQLiteDatabase database = (SQLiteDatabase) obj;
        // The cursor is closed once the rows are read, as the event store's own cursor helper does.
        Cursor cursor = database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]);
        // The finally block closes the cursor even if mapping throws. The mapper's result is cast
        // to List, so it must be a List or the cast throws.
        try {
            return (List) new MultiTaskHandler(29).apply(cursor);
        } finally {
            cursor.close();
        }
    }

    /**
     * Kinds 0 and 1 need a HomeView. Kind 2 needs a SettingsItemView, and kind 3 a
     * SettingsScreenView. Kind 6 needs a SkillLevelScreenView, and kinds 7 and 8 a DravoVioView.
     * Any other kind casts to TabsView. A mismatched view throws ClassCastException.
     */
    @Override
    public final void run(View2 view) {
        // Kinds 4, 5 and 9 and above also fall to the default TabsView branch. Kind 1 passes an
        // empty list to showDayItems.
        switch(this.kind){
            case 0:
                ((HomeView) view).showDialog();
                break;
            case 1:
                ((HomeView) view).showDayItems(Collections.emptyList());
                break;
            case 2:
                ((SettingsItemView) view).hideLoading();
                break;
            case 3:
                ((SettingsScreenView) view).showOfflineMessage();
                break;
            case 6:
                ((SkillLevelScreenView) view).showSaved();
                break;
            case 7:
                ((DravoVioView) view).closeScreen();
                break;
            case 8:
                ((DravoVioView) view).showDravoVio();
                break;
            default:
                ((TabsView) view).hideTabs();
        }
    }

    @Override
    public final com.applovin.exoplayer2.g_2 fromBundle_2(Bundle bundle) {
        int type = this.kind;
        // Kinds 12, 13, 14, 15 and 18 each call a different class's static reader, and every other
        // kind, including 16 and 17, uses o_2.
        switch (type) {
            case 12:
                return ab_2.e_2.b(bundle);
            case 13:
                return aj_2.c(bundle);
            case 14:
                return an_2.e_2.b(bundle);
            case 15:
                return ba_2.c_2.b(bundle);
            case 18:
                return com.applovin.exoplayer2.j.c_2.e_2.b(bundle);
            default:
                return o_2.b(bundle);
        }
    }

    @Override
    public final com.google.android.exoplayer2.Bundleable fromBundle(Bundle bundle) {
        // Kind 24 reads a Format, 25 a clipping configuration, 27 a star rating, and any other
        // kind a track group, each through the library's own creator.
        int type = this.kind;
        switch (type) {
            case 24:
                return Format.CREATOR.fromBundle(bundle);
            case 25:
                return MediaItem.ClippingConfiguration.CREATOR.fromBundle(bundle);
            case 27:
                return com.google.android.exoplayer2.StarRating.CREATOR.fromBundle(bundle);
            default:
                return com.google.android.exoplayer2.Tracks.Group.CREATOR.fromBundle(bundle);
        }
    }

    /**
     * Kind 5 expects an Optional and logs with wtf only when it is empty; a present value does
     * nothing. Every other kind expects an Exception and logs it against the start tab load;
     * another type throws ClassCastException.
     */
    public final void onError(Object obj) {
        int type = this.kind;
        switch (type) {
            case 5:
                if (!((Optional) obj).isPresent()) {
                    Ln.wtf("SettingsSectionsProvider", "config_settings is not available");
                    break;
                }
                break;
            default:
                Ln.e("NavigationTabsPresenter", (Exception) obj, "unable to load start tab");
        }
    }

    @Override
    public final void onCompleted(boolean z) {
        // z is the result of a feature check, and false does nothing for any kind. Kind 20 starts
        // app event collection, kind 21 enables event deactivation, and any other kind turns on
        // crash handling.
        switch (this.kind) {
            case 20:
                if (z) {
                    AppEventsManager.start();
                }
                return;
            case 21:
                if (z) {
                    EventDeactivationManager.enable();
                }
                return;
            default:
                if (z) {
                    // The crash handler wraps the previous default handler, once; the crash shield
                    // reports go out when that feature is on.
                    CrashHandler.Companion.enable();
                    // These checks only gate the extra handlers; the crash handler above is
                    // enabled whenever z is true.
                    if (FeatureManager.isEnabled(FeatureManager.Feature.CrashShield)) {
                        ExceptionAnalyzer.enable();
                        CrashShieldHandler.enable();
                    }
                    if (FeatureManager.isEnabled(FeatureManager.Feature.ThreadCheck)) {
                        ThreadCheckHandler.enable();
                    }
                }
        }
    }

    @Override
    public final void release() {
        // Ignores kind, so every instance makes the same static call.
        com.applovin.exoplayer2.d.h_2.a_2.c();
    }

    public final Object toSource(Object obj) {
        // Kind 4 maps the Optional's value through a FunctionMapper of kind 2, and an empty
        // Optional stays empty. Any other kind expects a Boolean: true gives CACHE and false gives
        // NETWORK. A null Boolean throws NullPointerException when it is unboxed.
        switch (this.kind) {
            case 4:
                return ((Optional) obj).map(new FunctionMapper(2));
            default:
                return ((Boolean) obj).booleanValue() ? TransportSource.CACHE : TransportSource.NETWORK;
        }
    }
}
