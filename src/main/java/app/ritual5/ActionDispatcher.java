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
import com.applovin.exoplayer2.g0_2;
import com.applovin.exoplayer2.m.o_2;
import com.facebook.internal.e0_2;
import com.facebook.internal.f0_2;
import com.facebook.internal.q_2;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;

import h10.h0_2;
import h10.p_2;
import h10.s_2;
import h10.t_2;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A single class serves many callback interfaces, and kind picks the branch in each method. A kind
 * that a method does not list falls into that method's default branch.
 */
public final class ActionDispatcher implements BasePresenter.ViewAction, ResultListener, Consumer2,
        com.applovin.exoplayer2.g_2.a_2, com.applovin.exoplayer2.l.h_2, com.applovin.exoplayer2.d.h_2.a_2,
        com.facebook.internal.m_2.a_2, z20.m_2.a_2, com.google.android.exoplayer2.Bundleable.Creator {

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
            onError(obj);
            return;
        }
        ((com.applovin.exoplayer2.d.g_2.a_2) obj).c();
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be an SQLiteDatabase. The join keeps only transport contexts
        // referenced by at least one event. DISTINCT collapses duplicates, so a context with three
        // events yields one row.
        SQLiteDatabase database = (SQLiteDatabase) obj;
        p20.b_2 storeSchema = z20.m_2.h;
        return (List) z20.m_2.o(database.rawQuery("SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id", new String[0]), new MultiTaskHandler(29));
    }

    /**
     * Kinds 0 and 1 need a HomeView. Kind 2 needs a SettingsItemView, and kind 3 a
     * SettingsScreenView. Kind 6 needs a SkillLevelScreenView, and kinds 7 and 8 a DravoVioView.
     * Any other kind casts to TabsView. A mismatched view throws ClassCastException.
     */
    @Override
    public final void run(View2 view) {
        switch(this.kind){
            case 0:
                ((HomeView) view).showDialog();
                break;
            // The day list is cleared with an empty list, not null.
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
                ((SkillLevelScreenView) view).refreshView();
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
        // Kinds 12, 13, 14, 15 and 18 each have their own creator. Every other kind goes through
        // o_2.
        int type = this.kind;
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

    public final void onError(Object obj) {
        // Kind 5 needs an Optional and logs only when it is empty. Every other kind treats the
        // argument as an Exception.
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
    public final void m(boolean z) {
        // Every branch does nothing when z is false.
        switch (this.kind) {
            case 20:
                h10.o_2 sdk = h10.o_2.a;
                if (z) {
                    int appEventsState = com.facebook.appevents.l_2.a;
                    // The listener is added only when a20.a_2.b returns false for this class. Any
                    // Throwable goes to a20.a_2.a instead of propagating.
                    if (!a20.a_2.b(com.facebook.appevents.l_2.class)) {
                        try {
                            com.facebook.appevents.k_2 listener = new com.facebook.appevents.k_2();
                            q_2.e.add(listener);
                            q_2.c();
                            return;
                        } catch (Throwable e) {
                            a20.a_2.a(com.facebook.appevents.l_2.class, e);
                        }
                    }
                    return;
                }
                return;
            case 21:
                if (z) {
                    m10.a_2 manager = m10.a_2.a;
                    if (!a20.a_2.b(m10.a_2.class)) {
                        try {
                            // The flag is set before a() runs, so it stays true even if a()
                            // throws.
                            m10.a_2.b = true;
                            m10.a_2.a.a();
                        } catch (Throwable th) {
                            a20.a_2.a(m10.a_2.class, th);
                        }
                    }
                }
                return;
            default:
                if (z) {
                    // The null check sits inside the lock, so repeated or concurrent calls install
                    // at most one handler. Each new handler wraps the previous default handler.
                    synchronized (z10.b_2.b) {
                        h10.o_2 lockedSdk = h10.o_2.a;
                        if (h0_2.b()) {
                            z10.b_2.a_2.a();
                        }
                        if (z10.b_2.c == null) {
                            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
                            z10.b_2 handler = new z10.b_2(defaultUncaughtExceptionHandler);
                            z10.b_2.c = handler;
                            Thread.setDefaultUncaughtExceptionHandler(handler);
                        }
                    }
                    com.facebook.internal.m_2 featureManager = com.facebook.internal.m_2.a;
                    if (com.facebook.internal.m_2.c(com.facebook.internal.m_2.b_2.CrashShield)) {
                        u50.a_2.u = true;
                        if (h0_2.b() && !e0_2.x()) {
                            File file = g70.a1_2.x();
                            File[] exceptionFile;
                            // A null directory and a null listFiles result both become an empty
                            // array, so no request is built.
                            if (file == null) {
                                exceptionFile = new File[0];
                            } else {
                                x10.c_2 fileFilter = new x10.c_2();
                                exceptionFile = file.listFiles(fileFilter);
                                if (exceptionFile == null) {
                                    exceptionFile = new File[0];
                                }
                            }
                            ArrayList<p_2> arrayList = new ArrayList<>();
                            for (File file2 : exceptionFile) {
                                x10.a_2 instrumentData = new x10.a_2(file2);
                                // Only files whose b() is true are sent. A JSONException silently
                                // skips that file.
                                if (instrumentData.b()) {
                                    JSONObject jSONObject = new JSONObject();
                                    try {
                                        jSONObject.put("crash_shield", instrumentData.toString());
                                        String requestTag = p_2.j;
                                        String format = String.format("%s/instruments", Arrays.copyOf(new Object[]{com.facebook.FacebookSdk.getApplicationId()}, 1));
                                        p_2 requestInstInfo = p_2.c_2.h(null, format, jSONObject, new h10.d_2(instrumentData, 2));
                                        arrayList.add(requestInstInfo);
                                    } catch (JSONException ignored) {
                                    }
                                }
                            }
                            // All requests go out as one batch, and only when at least one was
                            // built.
                            if (!arrayList.isEmpty()) {
                                t_2 batch = new t_2(arrayList);
                                String batchTag = p_2.j;
                                f0_2.c(batch);
                                new s_2(batch).executeOnExecutor(com.facebook.FacebookSdk.getExecutor(), new Void[0]);
                            }
                        }
                        // Set whenever the CrashShield feature is on, even when no files were
                        // found or sent.
                        a20.a_2.b = true;
                    }
                    com.facebook.internal.m_2 threadFeatureManager = com.facebook.internal.m_2.a;
                    if (com.facebook.internal.m_2.c(com.facebook.internal.m_2.b_2.ThreadCheck)) {
                        int threadCheckState = c20.a_2.a;
                    }
                }
        }
    }

    @Override
    public final void release() {
        com.applovin.exoplayer2.d.h_2.a_2.c();
    }

    @Override
    public final Object toSource(Object obj) {
        // Kind 4 maps the Optional with FunctionMapper(2). Any other kind needs a Boolean: true
        // picks CACHE and false picks NETWORK. A null Boolean throws on unboxing.
        switch (this.kind) {
            case 4:
                return ((Optional) obj).map(new FunctionMapper(2));
            default:
                return ((Boolean) obj).booleanValue() ? TransportSource.CACHE : TransportSource.NETWORK;
        }
    }
}
