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
import com.google.android.exoplayer2.b0_2;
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
        com.facebook.internal.m_2.a_2, z20.m_2.a_2, com.google.android.exoplayer2.f_2.a_2 {

    public final int kind;

    public ActionDispatcher(int kind) {
        this.kind = kind;
    }

    /**
     * Calls c() on the argument whatever the kind.
     */
    @Override
    public final void accept(Object obj) {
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
    public final com.google.android.exoplayer2.f_2 fromBundle(Bundle bundle) {
        int type = this.kind;
        switch (type) {
            // Each field falls back to the matching value on Format.I, so a bundle missing keys still
            // builds.
            case 24:
                Format.a_2 builder = new Format.a_2();
                if (bundle != null) {
                    // The class loader is set before any getParcelable call so that parcelable
                    // values can be read.
                    bundle.setClassLoader(w40.a_2.class.getClassLoader());
                }
                int index = 0;
                builder.a = bundle.getString(Format.d(0), Format.I.c);
                builder.b = bundle.getString(Format.d(1), Format.I.d);
                builder.c = bundle.getString(Format.d(2), Format.I.e);
                builder.d = bundle.getInt(Format.d(3), Format.I.f);
                builder.e = bundle.getInt(Format.d(4), Format.I.g);
                builder.f = bundle.getInt(Format.d(5), Format.I.h);
                builder.g = bundle.getInt(Format.d(6), Format.I.i);
                builder.h = bundle.getString(Format.d(7), Format.I.k);
                v30.a_2 metadata = (v30.a_2) bundle.getParcelable(Format.d(8));
                // A missing metadata entry falls back to the default from Format.I.
                builder.i = metadata == null ? Format.I.l : metadata;
                builder.j = bundle.getString(Format.d(9), Format.I.m);
                builder.k = bundle.getString(Format.d(10), Format.I.n);
                builder.l = bundle.getInt(Format.d(11), Format.I.o);
                ArrayList arrayList = new ArrayList();
                // Byte arrays sit under consecutive keys from index 0. Reading stops at the first
                // missing index, so with entries at 0, 1 and 3 only two are kept.
                while (true) {
                    byte[] byteArray = bundle.getByteArray(Format.e(index));
                    if (byteArray == null) {
                        builder.m = arrayList;
                        builder.n = (com.google.android.exoplayer2.drm.b_2) bundle.getParcelable(Format.d(13));
                        builder.o = bundle.getLong(Format.d(14), Format.I.r);
                        builder.p = bundle.getInt(Format.d(15), Format.I.s);
                        builder.q = bundle.getInt(Format.d(16), Format.I.t);
                        builder.r = bundle.getFloat(Format.d(17), Format.I.u);
                        builder.s = bundle.getInt(Format.d(18), Format.I.v);
                        builder.t = bundle.getFloat(Format.d(19), Format.I.w);
                        builder.u = bundle.getByteArray(Format.d(20));
                        builder.v = bundle.getInt(Format.d(21), Format.I.y);
                        Bundle bundle2 = bundle.getBundle(Format.d(22));
                        // The nested bundle is converted only when present. Otherwise builder.w
                        // keeps the builder's own value.
                        if (bundle2 != null) {
                            builder.w = (x40.b_2) x40.b_2.h.fromBundle(bundle2);
                        }
                        builder.x = bundle.getInt(Format.d(23), Format.I.A);
                        builder.y = bundle.getInt(Format.d(24), Format.I.B);
                        builder.z = bundle.getInt(Format.d(25), Format.I.C);
                        builder.A = bundle.getInt(Format.d(26), Format.I.D);
                        builder.B = bundle.getInt(Format.d(27), Format.I.E);
                        builder.C = bundle.getInt(Format.d(28), Format.I.F);
                        builder.D = bundle.getInt(Format.d(29), Format.I.G);
                        return new Format(builder);
                    }
                    arrayList.add(byteArray);
                    index++;
                }
            case 25:
                MediaItem.b_2.a_2 clippingBuilder = new MediaItem.b_2.a_2();
                // Start defaults to 0 and end to Long.MIN_VALUE. The conditions handed on require
                // start >= 0 and an end that is either Long.MIN_VALUE or >= 0, so -1 fails both.
                long start = bundle.getLong(MediaItem.b_2.a(0), 0);
                c60.e_2.s(start >= 0);
                clippingBuilder.a = start;
                long end = bundle.getLong(MediaItem.b_2.a(1), Long.MIN_VALUE);
                c60.e_2.s(end == Long.MIN_VALUE || end >= 0);
                clippingBuilder.b = end;
                clippingBuilder.c = bundle.getBoolean(MediaItem.b_2.a(2), false);
                clippingBuilder.d = bundle.getBoolean(MediaItem.b_2.a(3), false);
                clippingBuilder.e = bundle.getBoolean(MediaItem.b_2.a(4), false);
                return new MediaItem.c_2(clippingBuilder);
            case 27:
                boolean validType = true;
                // The condition holds only when the stored type is 2. A missing key reads -1 and
                // fails.
                if (bundle.getInt(b0_2.a(0), -1) != 2) {
                    validType = false;
                }
                c60.e_2.s(validType);
                int maxStars = bundle.getInt(b0_2.a(1), 5);
                float starRating = bundle.getFloat(b0_2.a(2), -1.0f);
                // Stars default to 5. A rating of -1.0f, which is also the default when absent,
                // selects the one-argument constructor.
                if (starRating == -1.0f) {
                    return new b0_2(maxStars);
                }
                return new b0_2(maxStars, starRating);
            default:
                g0_2 creator = f40.q_2.h;
                Bundle bundle3 = bundle.getBundle(com.google.android.exoplayer2.f0_2.a_2.c(0));
                // Throws NullPointerException when the nested track group bundle is missing.
                bundle3.getClass();
                f40.q_2 trackGroup = (f40.q_2) creator.fromBundle(bundle3);
                // Each array is paired with a zero-filled array of length trackGroup.c.
                int[] trackSupport = com.google.common.base.MoreObjects.firstNonNull(bundle.getIntArray(com.google.android.exoplayer2.f0_2.a_2.c(1)), new int[trackGroup.c]);
                boolean[] booleanArray = bundle.getBooleanArray(com.google.android.exoplayer2.f0_2.a_2.c(3));
                return new com.google.android.exoplayer2.f0_2.a_2(trackGroup, bundle.getBoolean(com.google.android.exoplayer2.f0_2.a_2.c(4), false), trackSupport, com.google.common.base.MoreObjects.firstNonNull(booleanArray, new boolean[trackGroup.c]));
        }
    }

    @Override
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
