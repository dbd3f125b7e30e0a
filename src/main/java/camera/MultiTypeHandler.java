/*
 * One class stands in for many small callbacks, and two fields decide which role an instance
 * plays: the type code fixed at construction and the untyped value. Each method casts value to the
 * class it needs, such as a map, a view-creator list, a client, a Uri or an analytics connector.
 * Calling a method on an instance built for a different role therefore fails with
 * ClassCastException. The constructors set up each pairing of code and value, and clearValues is
 * the only method here that replaces value after construction.
 */
package camera;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.Fragment;

import appcheck.TokenResult;

import authclient.ReCaptchaClient;

import co.thefab.mind.R;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.zabz;
import com.google.android.gms.common.api.internal.zaca;
import com.google.android.gms.common.api.internal.s0_2;
import com.google.android.gms.common.api.internal.v_2;
import com.google.android.gms.common.internal.zaj;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzr;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.GenericIdpActivity;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;

import app.analytics.EventAwaiter;

import androidx.core.os.HandlerCompat;

import com.google.android.gms.common.logging.Logger;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import mapping.ClassMapper;

import measurement.MessageHolder;
import measurement.MessageSink;
import measurement.MessageSource;
import measurement.MessageTemplates;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.utils.DFS;

import kotlin.reflect.jvm.internal.impl.types.KotlinType;

import view.inflater.ParallaxTag;
import view.inflater.ViewCreator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;

public final class MultiTypeHandler implements zaj, zabz, zzr, Continuation, EventAwaiter, DFS.Neighbors {

    /**
     * Only clearValues and then switch on this code; every other method relies on the runtime
     * class of value alone.
     */
    public final int type;
    /**
     * Its runtime class must match the method being called; the constructors show which class goes
     * with which type code.
     */
    public Object value;

    /**
     * Type 8 holds the client that zab, zac and zaa lock and update.
     */
    public MultiTypeHandler(v_2 client) {
        this.type = 8;
        this.value = client;
    }

    /**
     * For type 1 the list is emptied in place, so the same ArrayList stays available for later
     * push calls. Every other type sets value to null, and after that any method that dereferences
     * value throws NullPointerException.
     */
    public final void clearValues() {
        switch (type) {
            case 1:
                ((ArrayList) value).clear();
                return;
            default:
                this.value = null;
        }
    }

    /**
     * Look up a custom tag and return it's value.
     * If not found the Nan is returned.
     *
     * @param tag the name f the tag
     * @return the value of the tag
     */
    public final float getFloatValue(String tag, Object view) {
        // Here value is the two-level map created by the type 3 constructor, keyed first by view
        // and then by tag name. A view missing from the outer map returns NaN without any further
        // lookup.
        if (!((HashMap) this.value).containsKey(view)) {
            return Float.NaN;
        }

        HashMap<String, float[]> tags = (HashMap<String, float[]>) ((HashMap) this.value).get(view);

        // A view mapped to null, a missing tag, a null array and an empty array all return NaN.
        // Otherwise only the first element is returned, so {0.5f, 0.8f} gives 0.5f.
        if (tags != null && tags.containsKey(tag)) {
            float[] value = tags.get(tag);
            if (value == null) {
                return Float.NaN;
            }
            if (value.length > 0) {
                return value[0];
            }
        }

        return Float.NaN;
    }

    @Override
    public final Iterable getNeighbors(Object obj) {
        // Here value is a ClassMapper, and checkNotNullParameter throws if it is null before any
        // supertype is read.
        ClassMapper mapper = (ClassMapper) this.value;
        ClassifierDescriptor classifier = (ClassDescriptor) obj;
        Intrinsics.checkNotNullParameter(mapper, "this$0");
        Collection<KotlinType> collection = classifier.getTypeConstructor().getSupertypes();
        Intrinsics.checkNotNullExpressionValue(collection, "it.typeConstructor.supertypes");
        Iterable<KotlinType> supertypes = collection;
        ArrayList list = new ArrayList<>();
        // Each supertype's declaration is reduced to its original, and only class declarations are
        // kept. A kept class goes through mapper.mapClass, and the class itself is used when
        // mapClass returns null. Non-class supertypes are skipped, so the returned list can be
        // empty.
        for (KotlinType supertype : supertypes) {
            ClassifierDescriptor declaration = supertype.getConstructor().getDeclarationDescriptor();
            ClassDescriptor mapped = null;
            ClassifierDescriptor original;
            if (declaration != null) {
                original = declaration.getOriginal();
            } else {
                original = null;
            }
            ClassDescriptor klass;
            if (original instanceof ClassDescriptor) {
                klass = (ClassDescriptor) original;
            } else {
                klass = null;
            }
            if (klass != null) {
                mapped = mapper.mapClass(klass);
                if (mapped == null) {
                    mapped = klass;
                }
            }
            if (mapped != null) {
                list.add(mapped);
            }
        }
        return list;
    }

    /**
     * Returns null for a null view. Otherwise it reads seven parallax attributes into a
     * ParallaxTag on the view, then passes the view through the ViewCreator list that the type 14
     * constructor stores.
     */
    public final View applyParallax(final Context context, AttributeSet attrs, View view) {
        if (view == null) {
            return null;
        }
        // The indices 0 to 6 used by the getFloat and getBoolean calls below follow this array's
        // order, so adding or reordering attributes here means updating those reads as well.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{R.attr.a_in,
                R.attr.a_out, R.attr.x_in, R.attr.x_out, R.attr.y_in, R.attr.y_out,
                R.attr.override_visibility});
        if (a != null) {
            if (a.length() > 0) {
                ParallaxTag tag = new ParallaxTag();
                // Attributes that are absent default to 0f, and override_visibility defaults to
                // false.
                tag.alphaIn = a.getFloat(0, 0f);
                tag.alphaOut = a.getFloat(1, 0f);
                tag.xIn = a.getFloat(2, 0f);
                tag.xOut = a.getFloat(3, 0f);
                tag.yIn = a.getFloat(4, 0f);
                tag.yOut = a.getFloat(5, 0f);
                tag.overrideVisibility = a.getBoolean(6, false);
                view.setTag(R.id.parallax_view_tag, tag);
            }
            // Recycled only after all reads are done, and only when obtainStyledAttributes
            // returned an array.
            a.recycle();
        }
        // Creators run in array order, each receiving the previous creator's result, and null
        // entries are skipped; if a creator returns null, the next one receives null.
        for (final ViewCreator viewCreator : ((List<ViewCreator>) value)) {
            if (viewCreator != null) {
                view = viewCreator.createView(context, view);
            }
        }
        return view;
    }

    /**
     * Here value is an AnalyticsConnector; the bundle is forwarded unchanged under a fixed origin
     * and event name.
     */
    @Override
    public final void awaitEvent(Bundle bundle) {
        ((AnalyticsConnector) value).logEvent("clx", "_ae", bundle);
    }

    /**
     * push and pop treat the ArrayList in value as a stack, so after push(a) then push(b), pop
     * returns b. On an empty list pop throws IndexOutOfBoundsException, because it removes index
     * -1.
     */
    public final Object pop() {
        return ((ArrayList) value).remove(((ArrayList) value).size() - 1);
    }

    public final void push(Object obj) {
        ((ArrayList) value).add(obj);
    }

    /**
     * The cast to v_2 requires an instance built by the type 8 constructor. o is unlocked in
     * finally, so it is released even if v_2.o throws.
     */
    @Override
    public final void zab(Bundle bundle) {
        v_2 client = (v_2) this.value;
        client.o.lock();
        try {
            client.m = ConnectionResult.RESULT_SUCCESS;
            v_2.o(client);
        } finally {
            client.o.unlock();
        }
    }

    /**
     * Here value is an s0_2; the method returns false when its f is null and otherwise returns
     * whatever f.zaw() returns.
     */
    @Override
    public final boolean isConnected() {
        s0_2 holder = (s0_2) value;
        zaca connection = holder.f;
        return connection != null && connection.zaw();
    }

    /**
     * Alternates on n while o is locked. When n is false, it sets n and calls
     * f.onConnectionSuspended(cause). When n is already true, it clears n and calls v_2.n with
     * cause and flag instead. Two calls in a row therefore run both branches, the suspension call
     * first.
     */
    @Override
    public final void zac(int cause, boolean flag) {
        v_2 client = (v_2) this.value;
        client.o.lock();
        try {
            if (client.n) {
                client.n = false;
                v_2.n(client, cause, flag);
                return;
            }
            client.n = true;
            client.f.onConnectionSuspended(cause);
        } finally {
            client.o.unlock();
        }
    }

    @Override
    public final void zaa(ConnectionResult connectionResult) {
        v_2 client = (v_2) this.value;
        client.o.lock();
        try {
            // Same locked write-then-call as zab, but with the result that was passed in.
            client.m = connectionResult;
            v_2.o(client);
        } finally {
            client.o.unlock();
        }
    }

    /**
     * Type 11 treats value as a Uri and returns a rebuilt copy of it. Every other type treats
     * value as a ReCaptchaClient and returns the result of its requestToken.
     */
    @Override
    public final Object then(Task task) {
        switch (type) {
            case 11:
                Uri uri = (Uri) this.value;
                Logger logTag = GenericIdpActivity.e;
                Uri.Builder buildUpon = uri.buildUpon();
                // On success the fragment is set to fac= followed by the token, replacing any
                // existing fragment, even when getError() is non-null. On failure the Uri is
                // rebuilt with its fragment unchanged.
                if (task.isSuccessful()) {
                    TokenResult result = (TokenResult) task.getResult();
                    if (result.getError() != null) {
                        "Error getting App Check token; using placeholder token instead. Error: ".concat(String.valueOf(result.getError()));
                    }
                    buildUpon.fragment("fac=".concat(String.valueOf(result.getToken())));
                } else {
                    "Unexpected error getting App Check token: ".concat(String.valueOf(task.getException().getMessage()));
                }
                return buildUpon.build();
            default:
                ReCaptchaClient client = (ReCaptchaClient) this.value;
                // A failed task must carry an exception, and checkNotNull throws if it does not.
                // The request then uses the fixed NO_RECAPTCHA string in place of a task result.
                if (!task.isSuccessful()) {
                    Throwable exception = task.getException();
                    Preconditions.checkNotNull(exception);
                    exception.getMessage();
                    return client.requestToken("NO_RECAPTCHA");
                }
                return client.requestToken((String) task.getResult());
        }

    }

    /**
     * Picks a sink from level and the two flags, then logs message with up to three args. Levels 1
     * and 4 each have a single sink. Levels 2 and 5 test flagged first and then alternate. Any
     * other level, such as 3 or 6, uses defaultSink. For example, level 5 with flagged false and
     * alternate true gives fifthAltSink.
     */
    @Override
    public final void zza(int level, String message, List args, boolean flagged, boolean alternate) {
        int index = level - 1;
        MessageSink sink;
        if (index != 0) {
            if (index != 1) {
                if (index != 3) {
                    if (index != 4) {
                        // Each branch calls checkInitialized on the message source before reading
                        // a sink from it.
                        MessageSource source = ((MessageHolder) ((MessageTemplates) value).owner).messages;
                        MessageHolder.checkInitialized(source);
                        sink = source.defaultSink;
                    } else if (flagged) {
                        MessageSource source = ((MessageHolder) ((MessageTemplates) value).owner).messages;
                        MessageHolder.checkInitialized(source);
                        sink = source.fifthFlaggedSink;
                    } else if (!alternate) {
                        MessageSource source = ((MessageHolder) ((MessageTemplates) value).owner).messages;
                        MessageHolder.checkInitialized(source);
                        sink = source.fifthPlainSink;
                    } else {
                        MessageSource source = ((MessageHolder) ((MessageTemplates) value).owner).messages;
                        MessageHolder.checkInitialized(source);
                        sink = source.fifthAltSink;
                    }
                } else {
                    MessageSource source = ((MessageHolder) ((MessageTemplates) value).owner).messages;
                    MessageHolder.checkInitialized(source);
                    sink = source.fourthSink;
                }
            } else if (flagged) {
                MessageSource source = ((MessageHolder) ((MessageTemplates) value).owner).messages;
                MessageHolder.checkInitialized(source);
                sink = source.secondFlaggedSink;
            } else if (!alternate) {
                MessageSource source = ((MessageHolder) ((MessageTemplates) value).owner).messages;
                MessageHolder.checkInitialized(source);
                sink = source.secondPlainSink;
            } else {
                MessageSource source = ((MessageHolder) ((MessageTemplates) value).owner).messages;
                MessageHolder.checkInitialized(source);
                sink = source.secondAltSink;
            }
        } else {
            MessageSource source = ((MessageHolder) ((MessageTemplates) value).owner).messages;
            MessageHolder.checkInitialized(source);
            sink = source.firstSink;
        }
        // One to three args select the matching overload; with three args, the message goes
        // second, right after the first arg. With zero args or more than three, only the message
        // is logged and the args are dropped.
        switch (args.size()) {
            case 1:
                sink.logWithArg(args.get(0), message);
                return;
            case 2:
                sink.logWithTwoArgs(args.get(0), args.get(1), message);
                return;
            case 3:
                sink.logWithThreeArgs(args.get(0), message, args.get(1), args.get(2));
                return;
            default:
                sink.log(message);
        }
    }

    /**
     * General constructor that pairs any value with any type code, so the caller must supply a
     * value of the class that the type's methods cast to.
     */
    public MultiTypeHandler(Object j, int type) {
        this.type = type;
        this.value = j;
    }

    public MultiTypeHandler(ViewCreator[] viewCreators) {
        this.type = 14;
        // Arrays.asList returns a list backed by the array, so replacing an element of the array
        // later also changes what applyParallax iterates over.
        this.value = Arrays.asList(viewCreators);
    }

    public MultiTypeHandler(final Fragment fragment) {
        this.type = 5;
        this.value = fragment;
    }

    /**
     * Allocates a default value for each code: an empty map for 3, used by getFloatValue; an async
     * Handler on the main looper for 4; an insertion-ordered set for 16; nothing for 10, so value
     * stays null. Any other code gets an empty ArrayList, which push, pop and the type 1 branch of
     * clearValues expect.
     */
    public MultiTypeHandler(int i) {
        type = i;
        switch (i) {
            case 3:
                value = new HashMap();
                return;
            case 4:
                value = HandlerCompat.createAsync(Looper.getMainLooper());
                return;
            case 10:
                return;
            case 16:
                value = new LinkedHashSet();
                return;
            default:
                value = new ArrayList();
                return;
        }

    }
}
