/*
 * One final mode number selects the behaviour of many unrelated callback interfaces at once:
 * ExoPlayer listener events and bundle creators, an ID3 frame predicate, reflective FLAC extractor
 * loading, a Firebase version extractor, Crashlytics JSON parsers, a datatransport encoder, error
 * logging, result mapping and MVP view actions. invoke, run, onError, parseJson, fromBundle,
 * accept and onResult each switch on that mode, while evaluate, extract, apply and
 * loadFlacExtractorConstructor ignore it. accept forwards its error modes to onError, so those two
 * share mode meanings.
 */
package app.dispatch3;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import android.util.Base64;
import android.util.JsonReader;

import co.sylavik.shared.Ln;

import com.google.android.exoplayer2.Bundleable;
import com.google.android.datatransport.runtime.ProtoEncoderDoNotUse;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.metadata.id3.Id3Decoder;
import com.google.android.exoplayer2.source.ads.AdPlaybackState;
import com.google.common.collect.ImmutableList;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Optional;

import app.challenge6.AlnoTraView;

import coaching.CoachingView;

import onboarding4.OnboardingPresenter2;
import onboarding4.OnboardingView;


public final class MultiModeAdapter implements
        com.google.android.exoplayer2.util.ListenerSet.Event,
        Bundleable.Creator,
        mediautil.ValueConsumer,
        extractor.ExtractorRegistry.LibraryLoader.ConstructorProvider,
        Id3Decoder.FramePredicate,
        com.google.firebase.platforminfo.LibraryVersionComponent.VersionExtractor<Context>,
        reportjson.ReportJsonParser.ValueParser,
        com.google.android.datatransport.Transformer,
        callbacks.ResultListener,
        callbacks.Consumer2,
        mvp.BasePresenter.ViewAction {

    /**
     * Each switching method reads this independently, so one number means different things per
     * interface. For example, 10 picks the Crashlytics file parser in parseJson but dismissMessage
     * in run, and 5 picks AdPlaybackState in fromBundle but showCurrentStep in run.
     */
    public final int mode;

    public MultiModeAdapter(int mode) {
        this.mode = mode;
    }

    /**
     * Only the mode is kept; the event time argument is not stored.
     */
    public MultiModeAdapter(com.google.android.exoplayer2.analytics.AnalyticsListener.EventTime eventContext, int mode) {
        this.mode = mode;
    }

    @Override
    public void invoke(Object o) {
        // Both branches only cast and null-check the listener: a listener that is not a
        // PlaybackEventListener throws ClassCastException, and null throws NullPointerException.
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
    public Constructor<? extends Extractor> loadFlacExtractorConstructor() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        // This fails with ClassNotFoundException when the FLAC extension classes are not on the
        // classpath, so the caller gets the exception rather than null.
        Class<?> FlacLibrary = Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary");
        // isAvailable is static, hence invoke(null). A false or null answer yields null; otherwise
        // the result is the FlacExtractor constructor that takes a single int.
        return Boolean.TRUE.equals(FlacLibrary.getMethod("isAvailable").invoke(null))
                ? Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(Extractor.class).getConstructor(new Class[]{Integer.TYPE})
                : null;
    }

    @Override
    public void run(mvp.View2 view) {
        // Each mode casts the view to a different type, so a mode paired with the wrong view fails
        // with ClassCastException. Modes without a case, such as 18, 25, 26 or anything below 5,
        // fall to the LorviTroView default.
        switch (mode) {
            case 5: ((AlnoTraView) view).showCurrentStep();; break;
            case 6: ((CoachingView) view).showAutoPlay(); break;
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
            case 19: ((app.ritual6.RitualView) view).showRitualPrompt("#000000", Optional.empty()); break;
            case 20: ((app.habit.presenter.HabitView) view).hideLoading(); break;
            // Cases 21 to 23 each make one onboarding call: 21 shows loading, 22 sets progress to
            // 100, and 23 hides loading.
            case 21: {
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingView.setLoadingVisible(true);
                break;
            }
            case 22: {
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
                onboardingView.showProgress(100);
                break;
            }
            case 23: {
                OnboardingView onboardingView = (OnboardingView) view;
                ImmutableList steps = OnboardingPresenter2.SKIPPED_STEP_TYPES;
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
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public void onError(Object exception) {
        // Modes 1 to 3 log under their own tag, 1 at debug, 2 at warning and 3 at error. Any other
        // mode, including 18 from accept, logs an error under the TodayPresenter tag. Each case
        // casts to Exception, so an argument that is not an Exception throws ClassCastException.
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
        Object eventPayload = o;
        // Null-checks the payload before encoding, throwing NullPointerException for null.
        eventPayload.getClass();
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // An IOException from encoding is caught, and whatever bytes were written before it are
        // returned, possibly an empty array.
        try {
            ProtoEncoderDoNotUse.encode(eventPayload, stream);
        } catch (IOException e) {
        }
        return stream.toByteArray();
    }

    @Override
    public Object parseJson(JsonReader reader) throws IOException {
        // Mode 10 reads a Crashlytics file object with filename and contents; any other mode reads
        // a thread object with name, importance and frames.
        switch (mode) {
            case 10: {
                String filename = null;
                byte[] contents = null;
                reader.beginObject();
                // Fields may come in any order, unknown names are skipped, and a repeated name
                // overwrites the earlier value.
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    name.getClass();
                    if (!name.equals("filename")) {
                        if (!name.equals("contents")) {
                            reader.skipValue();
                        } else {
                            String asString = reader.nextString();
                            // contents arrives as a Base64 string and is stored as the decoded
                            // bytes.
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
                // Absent fields are gathered into one message. With neither field present, it
                // reads "Missing required properties: filename contents".
                String missing = "";
                if (filename == null) {
                    missing = " filename";
                }
                if (contents == null) {
                    missing = missing.concat(" contents");
                }
                if (missing.isEmpty()) {
                    return CrashlyticsReport.FilesPayload.File.builder().setFilename(filename).setContents(contents).build();
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
            default:
                {
                reader.beginObject();
                String threadName = null;
                // Boxed so that an absent importance stays null and is reported as missing rather
                // than defaulting to 0.
                Integer importance = null;
                com.google.firebase.crashlytics.internal.model.ImmutableList<CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame> frames = null;
                while (reader.hasNext()) {
                    String next = reader.nextName();
                    next.getClass();
                    switch (next) {
                        case "frames":
                            // Each array element goes through ReportJsonParser.FRAME_PARSER.
                            // frames stays null until this runs, which is what the missing check
                            // tests.
                            frames = reportjson.ReportJsonParser.parseArray(reader, reportjson.ReportJsonParser.FRAME_PARSER);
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
                // Same pattern as the file branch: if only name was present, the exception reads
                // "Missing required properties: importance frames".
                String missing = "";
                if (threadName == null) {
                    missing = " name";
                }
                if (importance == null) {
                    missing = missing.concat(" importance");
                }
                if (frames == null) {
                    missing = missing.concat(" frames");
                }
                if (missing.isEmpty()) {
                    // importance is non-null here because the missing-property check passed, so
                    // intValue cannot throw.
                    return CrashlyticsReport.Session.Event.Application.Execution.Thread.builder().setName(threadName).setImportance(importance.intValue()).setFrames(frames).build();
                }
                throw new IllegalStateException("Missing required properties:".concat(missing));
            }
        }
    }

    @Override
    public Bundleable fromBundle(Bundle bundle) {
        // The ExoPlayer types' own bundle readers: mode 5 an ad playback state, 6 a subtitle cue,
        // any other mode a video size.
        switch (mode) {
            case 5:
                return AdPlaybackState.CREATOR.fromBundle(bundle);
            case 6:
                return com.google.android.exoplayer2.text.Cue.CREATOR.fromBundle(bundle);
            default:
                return com.google.android.exoplayer2.video.VideoSize.CREATOR.fromBundle(bundle);
        }
    }

    @Override
    public String extract(Context context) {
        // Returns the target SDK level as a decimal string, so 34 becomes "34", or an empty string
        // when the context has no ApplicationInfo.
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public void accept(Object o) {
        // Modes 1 to 3 and 18 (the today feed) take a task's error; every other mode a DRM event
        // dispatcher.
        switch (mode) {
            case 1:
            case 2:
            case 3:
            case 18:
                onError(o);
                return;
            // Every mode other than 1, 2, 3 and 18 expects a DRM EventDispatcher and notifies its
            // listeners that keys were removed; any other type throws ClassCastException.
            default:
                ((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher) o).drmKeysRemoved();
        }
    }

    @Override
    public Object onResult(Object obj) {
        // Maps a result by mode: 0 runs a forced sync on a SyncUseCase, 4 unwraps a Task's result,
        // and 25 or any other mode builds a UriBuilder. An argument of the wrong type throws
        // ClassCastException.
        switch (mode) {
            case 0: {
            final sync.SyncUseCase syncUseCase = (sync.SyncUseCase) obj;
            return syncUseCase.syncWithMode(sync.SyncMode.FORCE_UPDATE);
        }
            case 4: {
            return ((tasks.Task) obj).getResult();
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
