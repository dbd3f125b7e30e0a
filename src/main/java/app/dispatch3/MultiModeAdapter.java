package app.dispatch3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;
import android.util.JsonReader;

import co.sylavik.shared.Ln;

import com.applovin.exoplayer2.g0_2;
import com.google.android.exoplayer2.Bundleable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.common.collect.ImmutableList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Optional;

import app.storage2.UiStorage;

import report.ItemList;

import app.challenge6.AlnoTraView;

import captions.SubtitleCue;

import mpeg.AudioFileExtractor;

import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;

import video.VideoDimensions;

/**
 * One adapter implements many single-method interfaces. The mode is fixed at construction and
 * selects the branch each method takes, so an instance is only meaningful for the interface and
 * modes it was built for.
 */
public final class MultiModeAdapter implements
        com.google.android.exoplayer2.util.ListenerSet.Event,
        Bundleable.Creator,
        mediautil.ValueConsumer,
        extractor.ExtractorRegistry.LibraryLoader.ConstructorProvider,
        tags.TagDecoder.FrameFilter,
        versions.LibraryVersionProvider.VersionReader,
        reportjson.ReportJsonParser.ValueParser,
        transport.PayloadTransformer,
        callbacks.ResultListener,
        callbacks.Consumer2,
        mvp.BasePresenter.ViewAction {

    public final int mode;

    public MultiModeAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * The event context is not kept; only the mode is stored, the same as with the single-argument
     * constructor.
     */
    public MultiModeAdapter(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventContext, int mode) {
        this.mode = mode;
    }

    @Override
    public void invoke(Object o) {
        // Both branches only cast the argument, so no listener method runs. A
        // non-PlaybackEventListener throws ClassCastException, and null throws
        // NullPointerException.
        switch (mode) {
            case 0:
                ((PlaybackEventListener) o).getClass();
                break;
            default:
                ((PlaybackEventListener) o).getClass();
                break;
        }
    }

    @Override
    public Constructor<? extends extractor.MediaExtractor> loadFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] order = extractor.ExtractorRegistry.EXTRACTOR_ORDER;
        // Class.forName throws ClassNotFoundException when the FLAC extension is not on the
        // classpath, so callers must handle absence by exception as well as by null.
        Class<?> FlacLibrary = Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary");
        // Returns null unless isAvailable() returns TRUE. Otherwise it returns the constructor
        // taking a single int, for the caller to invoke.
        return Boolean.TRUE.equals(FlacLibrary.getMethod("isAvailable").invoke(null))
                ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(extractor.MediaExtractor.class).getConstructor(new Class[]{Integer.TYPE})
                : null;
    }

    @Override
    public void run(mvp.View2 view) {
        // Each mode casts the view to a different type, so a mode paired with the wrong view fails
        // with ClassCastException. Modes without a case, such as 18, 25, 26 or anything below 5,
        // fall to the LorviTroView default.
        switch (mode) {
            case 5: ((AlnoTraView) view).showLoading();; break;
            case 6: ((app.screen.ScreenView) view).showPrimaryState(); break;
            case 7: ((app.screen.ScreenView) view).showSecondaryState(); break;
            case 8: ((app.deeplink.share.ShareView) view).handleError(); break;
            case 9: ((app.deeplink.share.ShareView) view).handleSubscriptionDeeplinkError(); break;
            case 10: ((app.skill.goal.LordeRenView) view).dismissMessage(); break;
            case 11: ((login.LoginView) view).showNameStep(); break;
            case 12: ((login.LoginView) view).showLoginScreen(); break;
            case 13: ((app.ritual.bubble.RitualBubbleView) view).showBubble(); break;
            case 14: ((app.ritual.bubble.RitualBubbleView) view).showBubble(); break;
            case 15: ((app.ritual.bubble.RitualBubbleView) view).showBubble(); break;
            case 16: ((app.today.TodayView) view).showLoading(); break;
            case 17: ((app.home.HomeView) view).hideEditor(); break;
            // Passes the color string "#000000" and an empty optional.
            case 19: ((app.ritual6.RitualView) view).showRitualPrompt("#000000", Optional.empty()); break;
            case 20: ((app.habit.presenter.HabitView) view).hideLoading(); break;
            // Modes 21 and 23 set the same loading indicator on and off, and mode 22 sets progress
            // to 100.
            case 21: {
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList steps = OnboardingPresenter2.STEPS;
                onboardingView.setLoadingVisible(true);
                break;
            }
            case 22: {
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList steps = OnboardingPresenter2.STEPS;
                onboardingView.showProgress(100);
                break;
            }
            case 23: {
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList steps = OnboardingPresenter2.STEPS;
                onboardingView.setLoadingVisible(false);
                break;
            }
            case 24: ((app.payweb.presenter.PayWebView) view).showSuccess(); break;
            case 27: ((app.payweb.presenter.PayWebView) view).showError(); break;
            case 28: ((app.payweb.presenter.PayWebView) view).close(); break;
            default: ((app.dispatch2.LorviTroView) view).hideLoading(); break;
        }
    }

    // Matches the COMM and MLLT frame ids; for major version 2 only the first three characters count.
    @Override
    public boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3) {
        MultiModeAdapter predicate = AudioFileExtractor.REQUIRED_FRAME_FILTER;
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void onError(Object exception) {
        // The mode selects only the log tag, level and message. The argument is cast, so a
        // non-Exception throws ClassCastException. Mode 1 logs at debug, mode 2 at warn and all
        // others at error.
        switch (mode) {
            case 1: {
            Ln.d("SyncScheduler", (Exception) exception, "'ContentUpdateOperation' failed to be scheduled");
            break;
        }
            case 2: {
            Exception e = (Exception) exception;
            Integer stepDelay = app.tutorial.shape.TutorialStepHandler.STEP_DELAY_MS;
            Ln.w("TutorialStepHandler", e, "unable to trigger callback after delay");
            break;
        }
            case 3: {
            Ln.e("VideoStreamPreloader", (Exception) exception, "Cannot get signed stream url");
            break;
        }
            default: {
            Ln.e("TodayPresenter", (Exception) exception, "Cannot get Today Items");
            break;
        }
    }
    }

    @Override
    public Object apply(Object o) {
        // getClass() on the payload and on the encoder serves only as a null check, throwing
        // NullPointerException before any encoding starts.
        payload.EventPayload eventPayload = (payload.EventPayload) o;
        eventPayload.getClass();
        serialization.StreamEncoder encoder = UiStorage.ENCODER;
        encoder.getClass();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            encoder.encode(eventPayload, stream);
        } catch (IOException e) {
        }
        return stream.toByteArray();
    }

    @Override
    public Object parseJson(JsonReader reader) throws IOException {
        jsonencoding.JsonEncoder encoder = reportjson.ReportJsonParser.JSON_ENCODER;
        // Mode 10 reads a report file object and every other mode reads a thread object. Unknown
        // keys are skipped in both, so extra fields are tolerated.
        switch (mode) {
            case 10: {
                String filename = null;
                byte[] contents = null;
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    name.getClass();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            reader.skipValue();
                        } else {
                            String asString = reader.nextString();
                            // Flag 2 is Base64.NO_WRAP. Malformed input makes decode throw
                            // IllegalArgumentException rather than return null.
                            contents = Base64.decode(asString, 2);
                            if (contents == null) {
                                throw new NullPointerException("Null contents");
                            }
                        }
                    } else {
                        filename = reader.nextString();
                        if (filename == null) {
                            throw new NullPointerException("Null filename");
                        }
                    }
                }
                reader.endObject();
                // Missing names are collected so that one exception lists all of them. For
                // example, with both absent the message is "Missing required properties: filename
                // contents".
                String missing = "";
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (missing.isEmpty()) {
                    return new report.ReportFile(filename, contents);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            default:
                {
                reader.beginObject();
                String threadName = null;
                Integer importance = null;
                ItemList frames = null;
                while (reader.hasNext()) {
                    String next = reader.nextName();
                    next.getClass();
                    // A repeated key overwrites the earlier value. nextInt throws if "importance"
                    // is not a number.
                    switch (next) {
                        case "frames":
                            frames = reportjson.ReportJsonParser.parseArray(reader, new g0_2(28));
                            break;
                        case "name":
                            threadName = reader.nextString();
                            if (threadName == null) {
                                throw new NullPointerException("Null name");
                            }
                            break;
                        case "importance":
                            importance = reader.nextInt();
                            break;
                        default:
                            reader.skipValue();
                            break;
                    }
                }
                reader.endObject();
                // All three fields are required. For example, with only "name" present the message
                // is "Missing required properties: importance frames".
                String missing = "";
                if (threadName == null) {
                    missing = " name";
                }
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (frames == null) {
                    missing = strings.StringUtil.concat(missing, " frames");
                }
                if (missing.isEmpty()) {
                    // importance cannot be null here because missing is empty, so unboxing cannot
                    // throw.
                    return new report.ReportThread(threadName, importance.intValue(), frames);
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        switch (mode) {
            case 5:
                // An absent list yields zero ad groups rather than null. Each element is rebuilt
                // through AdGroup.CREATOR in list order.
                ArrayList list = bundle.getParcelableArrayList(AdPlaybackState.keyForField(1));
                AdPlaybackState.AdGroup[] adGroups;
                if (list == null) {
                    adGroups = new AdPlaybackState.AdGroup[0];
                } else {
                    adGroups = new AdPlaybackState.AdGroup[list.size()];
                    for (int i = 0; i < list.size(); i++) {
                        adGroups[i] = (AdPlaybackState.AdGroup) AdPlaybackState.AdGroup.CREATOR.fromBundle((Bundle) list.get(i));
                    }
                }
                // Absent fields default to 0 for the first long, C.TIME_UNSET for the second and 0
                // for the int.
                return new AdPlaybackState(null, adGroups, bundle.getLong(AdPlaybackState.keyForField(2), 0), bundle.getLong(AdPlaybackState.keyForField(3), C.TIME_UNSET), bundle.getInt(AdPlaybackState.keyForField(4)));
            case 6:
                SubtitleCue empty = SubtitleCue.EMPTY;
                SubtitleCue.CueBuilder builder = new SubtitleCue.CueBuilder();
                CharSequence charSequence = bundle.getCharSequence(SubtitleCue.keyForField(0));
                if (charSequence != null) {
                    builder.text = charSequence;
                }
                Layout.Alignment textAlignment = (Layout.Alignment) bundle.getSerializable(SubtitleCue.keyForField(1));
                if (textAlignment != null) {
                    builder.textAlignment = textAlignment;
                }
                Layout.Alignment multiRowAlignment = (Layout.Alignment) bundle.getSerializable(SubtitleCue.keyForField(2));
                if (multiRowAlignment != null) {
                    builder.multiRowAlignment = multiRowAlignment;
                }
                Bitmap bitmap = (Bitmap) bundle.getParcelable(SubtitleCue.keyForField(3));
                if (bitmap != null) {
                    builder.bitmap = bitmap;
                }
                // line and lineType are applied only as a pair. If either key is missing, both
                // keep the builder's defaults.
                if (bundle.containsKey(SubtitleCue.keyForField(4))) {
                    if (bundle.containsKey(SubtitleCue.keyForField(5))) {
                        float f = bundle.getFloat(SubtitleCue.keyForField(4));
                        int i = bundle.getInt(SubtitleCue.keyForField(5));
                        builder.line = f;
                        builder.lineType = i;
                    }
                }
                if (bundle.containsKey(SubtitleCue.keyForField(6))) {
                    builder.lineAnchor = bundle.getInt(SubtitleCue.keyForField(6));
                }
                if (bundle.containsKey(SubtitleCue.keyForField(7))) {
                    builder.position = bundle.getFloat(SubtitleCue.keyForField(7));
                }
                if (bundle.containsKey(SubtitleCue.keyForField(8))) {
                    builder.positionAnchor = bundle.getInt(SubtitleCue.keyForField(8));
                }
                // The text size pair is likewise all-or-nothing, with the float read from key 10
                // and the type from key 9.
                if (bundle.containsKey(SubtitleCue.keyForField(10))) {
                    if (bundle.containsKey(SubtitleCue.keyForField(9))) {
                        float f2 = bundle.getFloat(SubtitleCue.keyForField(10));
                        int i2 = bundle.getInt(SubtitleCue.keyForField(9));
                        builder.textSize = f2;
                        builder.textSizeType = i2;
                    }
                }
                if (bundle.containsKey(SubtitleCue.keyForField(11))) {
                    builder.size = bundle.getFloat(SubtitleCue.keyForField(11));
                }
                if (bundle.containsKey(SubtitleCue.keyForField(12))) {
                    builder.bitmapHeight = bundle.getFloat(SubtitleCue.keyForField(12));
                }
                if (bundle.containsKey(SubtitleCue.keyForField(13))) {
                    builder.windowColor = bundle.getInt(SubtitleCue.keyForField(13));
                    builder.windowColorSet = true;
                }
                // Order matters: this runs after the color is read, so windowColorSet ends true
                // only when key 14 is true, even if a window color was stored. The color value
                // itself is kept either way.
                if (!bundle.getBoolean(SubtitleCue.keyForField(14), false)) {
                    builder.windowColorSet = false;
                }
                if (bundle.containsKey(SubtitleCue.keyForField(15))) {
                    builder.verticalType = bundle.getInt(SubtitleCue.keyForField(15));
                }
                if (bundle.containsKey(SubtitleCue.keyForField(16))) {
                    builder.shearDegrees = bundle.getFloat(SubtitleCue.keyForField(16));
                }
                return builder.build();
            default:
                // Missing ints default to 0 and the float defaults to 1.0.
                return new VideoDimensions(
                        bundle.getInt(VideoDimensions.keyForField(0), 0),
                        bundle.getInt(VideoDimensions.keyForField(1), 0),
                        bundle.getInt(VideoDimensions.keyForField(2), 0),
                        bundle.getFloat(VideoDimensions.keyForField(3), 1.0F)
                );
        }
    }

    @Override
    public String getTargetSdkVersionString(Context context) {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        // Returns an empty string, not null, when there is no ApplicationInfo.
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public void accept(Object o) {
        ((com.google.android.exoplayer2.drm.c_2.a_2) o).c();
    }

    @Override
    public Object resolveTarget(Object obj) {
        // Mode 0 forces a sync with FORCE_UPDATE, and mode 4 reads a result. Mode 25 and the
        // default both build the URI, so every other mode expects a UriBuilder.
        switch (mode) {
            case 0: {
            final sync.SyncUseCase syncUseCase = (sync.SyncUseCase) obj;
            return syncUseCase.syncWithMode(sync.SyncMode.FORCE_UPDATE);
        }
            case 4: {
            return ((result.ResultSource) obj).getResult();
        }
            case 25: {
            return ((uri.UriBuilder) obj).build();
        }

            default: {
            return ((uri.UriBuilder) obj).build();
        }
        }
    }
}
