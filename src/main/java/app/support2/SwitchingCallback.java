/*
 * Packs many unrelated callbacks into one class. Each instance holds an int type and an Object
 * payload, and every interface method either branches on type or ignores it, then casts payload
 * and its argument to the classes that branch needs. The same number means different things per
 * method: type 0 finishes a camera activity in onActivityResult but shows a chatbot email in
 * accept. A payload of another class than the chosen branch expects fails its cast at call time.
 * Instances hold no other state.
 */
package app.support2;

import app.analytics.EventAwaiter;
import app.dispatch2.SwitchingHandler;
import app.dispatch3.CallbackAdapter;
import app.dispatch3.EventListener;
import app.overview.OverviewPresenter;
import app.overview.OverviewView;
import app.presenter.feature.SkillLevelPresenter2;
import app.profile.edit.ProfilePresenterImpl;
import app.ritual5.ActionDispatcher;
import app.settings.items.SettingsSections;
import app.settings.items.UpgradeSubscriptionData;
import app.settings4.ScreenPresenter;
import app.settings4.SettingsScreenView;
import app.dravovio.DravoVioPresenter;
import app.dravovio.DravoVioView;
import app.tabs.navigation.TabsPresenter;
import app.tabs4.MultiTaskHandler;
import app.tabs4.SettingsHandler;
import app.ui.callbacks2.MainConsumer;
import app.update.FixMissingChallengeAssetsUpdate;
import content.ContentSyncHelper;
import crashreport.CrashReporter;
import presenter.SessionPresenter;

import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Bundle;
import android.view.Display;
import android.webkit.ValueCallback;

import co.sylavik.app.ui.screen.camera.ExternalCameraActivity;
import co.sylavik.app.ui.screen.webview.WebviewActivity;
import co.sylavik.shared.Ln;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.operation.ForceSyncContentOperation;
import co.sylavik.shared.operation.UploadProfileToBackendIfMissingOperation;

import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.l.p_2;
import com.applovin.exoplayer2.m.m_2;
import com.google.android.exoplayer2.extractor.FlacStreamMetadata;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;


import java.util.Map;
import java.util.Optional;





public final class SwitchingCallback implements callbacks.Consumer2, mvp.BasePresenter.ViewAction, callbacks.ResultListener, p_2.a_2, i_2.a_2, m_2.b_2.a_2, com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection, ListenerSet.IterationFinishedEvent, ListenerSet.Event, EventAwaiter, androidx.activity.result.ActivityResultCallback {
    /**
     * Branch selector. Its meaning is local to each method, and methods that take no branch never
     * read it.
     */
    public final int type;
    /**
     * The object the chosen branch acts on, cast per branch to an activity, a presenter, a player,
     * a Tab and so on.
     */
    public final Object payload;

    /**
     * Arguments come payload first and type second, the reverse of the field order.
     */
    public SwitchingCallback(Object obj, int i) {
        this.type = i;
        this.payload = obj;
    }

    /**
     * Type 0 passes the result code back and finishes the camera activity. Type 1 hands the picked
     * Uri array to the web view's file chooser callback, dropping it when none is set. Any other
     * type gives the ActivityResult to the Function1 in payload.
     */
    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        Object obj2 = this.payload;
        switch (this.type) {
            case 0:
                ExternalCameraActivity externalCameraActivity = (ExternalCameraActivity) obj2;
                androidx.activity.result.ActivityResult result = (androidx.activity.result.ActivityResult) obj;
                // Throws at once when payload is null, before any result is applied.
                Intrinsics.checkNotNullParameter(externalCameraActivity, "this$0");
                externalCameraActivity.setResult(result.getResultCode());
                externalCameraActivity.finish();
                return;
            case 1:
                WebviewActivity webviewActivity = (WebviewActivity) obj2;
                Uri[] uriArr = (Uri[]) obj;
                Intrinsics.checkNotNullParameter(webviewActivity, "this$0");
                ValueCallback<Uri[]> valueCallback = webviewActivity.getFileChooserCallback();
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(uriArr);
                    return;
                }
                return;
            default:
                kotlin.jvm.functions.Function1 resultCallback = (kotlin.jvm.functions.Function1) obj2;
                Intrinsics.checkNotNullParameter(resultCallback, "$tmp0");
                resultCallback.invoke((androidx.activity.result.ActivityResult) obj);
                return;
        }
    }

    /**
     * The FLAC seek converter: the sample a time falls on, clamped to the stream. The library's
     * SeekTimestampConverter is protected, so this is FlacStreamMetadata.getSampleNumber.
     */
    public final long timeUsToTargetTime(long timeUs) {
        // Ignores type; payload must be FlacStreamMetadata.
        return ((FlacStreamMetadata) this.payload).getSampleNumber(timeUs);
    }

    /**
     * Types 2, 4 and 5 have their own branches. Types 3, 9 and every unlisted type, including 0
     * and 1, take the overview branch, so their payload must be an OverviewPresenter.
     */
    @Override // mvp.BasePresenter.ViewAction
    public final void run(mvp.View2 view2) {
        Object obj = this.payload;
        switch (this.type) {
            case 2:
                ((SettingsScreenView) view2).renderSections((SettingsSections) obj);
                return;
            case 3:
            case 9:
            default:
                ((OverviewView) view2).showState(((OverviewPresenter) obj).state);
                return;
            case 4:
                // Title, text and progress are read from the presenter's fields at the moment the
                // action runs.
                DravoVioPresenter dravoVioPresenter = (DravoVioPresenter) obj;
                ((DravoVioView) view2).showSummary(dravoVioPresenter.summaryTitle, dravoVioPresenter.summaryText, dravoVioPresenter.summaryProgress);
                return;
            case 5:
                ((DravoVioView) view2).showDravoVio((DravoVio) obj);
                return;
        }
    }

    @Override // ListenerSet.IterationFinishedEvent: the player's events of one iteration
    public final void invoke(Object obj, FlagSet flags) {
        // Ignores type. The FlagSet becomes a Player.Events, which is paired with the player from
        // payload and sent to the listener in obj.
        com.google.android.exoplayer2.ExoPlayer player = (com.google.android.exoplayer2.ExoPlayer) this.payload;
        player.getClass();
        ((Player.Listener) obj).onEvents(player, new Player.Events(flags));
    }

    @Override // SynchronizationGuard.CriticalSection
    public final Object execute() {
        Object obj = this.payload;
        // Type 16 runs the payload's own critical section. Any other type schedules work for every
        // active transport context; the SDK does that in WorkInitializer.ensureContextsScheduled.
        switch (this.type) {
            case 16:
                return ((com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection) obj).execute();
            // The nested section's result is returned as is; the scheduling branch always returns
            // null.
            default:
                ((com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer) obj).ensureContextsScheduled();
                return null;
        }
    }

    /**
     * Ignores type and forwards the bundle to the crash reporter's state object.
     */
    @Override
    public final void awaitEvent(Bundle bundle) {
        ((CrashReporter) this.payload).state.awaitEvent(bundle);
    }

    /**
     * The decoder score of the format support sort; the library's ScoreProvider is private, so this
     * is a plain method over MediaCodecInfo.isFormatSupported.
     */
    public final int getScore(Object obj) {
        try {
            // Maps support to a sort score: 1 when the codec in obj supports the Format in
            // payload, 0 when it does not, and -1 when the decoder query throws, so failing codecs
            // score below unsupported ones.
            return ((com.google.android.exoplayer2.mediacodec.MediaCodecInfo) obj).isFormatSupported((com.google.android.exoplayer2.Format) this.payload) ? 1 : 0;
        } catch (MediaCodecUtil.DecoderQueryException unused) {
            return -1;
        }
    }

    /**
     * Handled types are 0, 1, 3, 6, 7, 10 and 11. Every other type takes the final branch, which
     * expects a FixMissingChallengeAssetsUpdate payload and a Boolean result.
     */
    @Override
    public final void accept(Object obj) {
        Object obj2 = this.payload;
        switch (this.type) {
            case 0:
                ChatbotFeedbackPresenter chatbotFeedbackPresenter = (ChatbotFeedbackPresenter) obj2;
                Optional optional = (Optional) obj;
                chatbotFeedbackPresenter.getClass();
                // The Optional goes unchanged to EmailDisplayAction mode 0, which shows an email
                // only when it holds a non-empty string.
                chatbotFeedbackPresenter.runOnView(new EmailDisplayAction(optional, 0));
                return;
            case 1:
                ProfilePresenterImpl publicProfileEditPresenterImpl = (ProfilePresenterImpl) obj2;
                Exception exc = (Exception) obj;
                publicProfileEditPresenterImpl.getClass();
                // A failed profile save is logged with its exception, then the view gets two
                // actions in this order.
                Ln.d("PublicProfileEditPresenter", exc, "Saving profile failed");
                publicProfileEditPresenterImpl.runOnView(new CallbackAdapter(27));
                publicProfileEditPresenterImpl.runOnView(new SettingsHandler(7));
                return;
            case 3:
                ScreenPresenter screenPresenter = (ScreenPresenter) obj2;
                Optional optional2 = (Optional) obj;
                screenPresenter.getClass();
                // The upgrade deeplink needs upgrade data and a subscribed (premium) user. Otherwise
                // the view gets MultiTaskHandler(12) instead.
                if (optional2.isPresent() && screenPresenter.networkClient.isPremium()) {
                    // Only the discount percentage of the upgrade data is passed to the deeplink.
                    screenPresenter.eventPublisher.launchDeeplink(((UpgradeSubscriptionData) optional2.get()).discountPercentage);
                    return;
                } else {
                    screenPresenter.runOnView(new MultiTaskHandler(12));
                    return;
                }
            case 6:
                SkillLevelPresenter2 skillLevelPresenter2 = (SkillLevelPresenter2) obj2;
                Boolean bool = (Boolean) obj;
                skillLevelPresenter2.getClass();
                // False does nothing; only true sends ActionDispatcher(6) to the view.
                if (bool.booleanValue()) {
                    skillLevelPresenter2.runOnView(new ActionDispatcher(6));
                    return;
                }
                return;
            case 7:
                TabsPresenter tabsPresenter = (TabsPresenter) obj2;
                Optional optional3 = (Optional) obj;
                tabsPresenter.getClass();
                // An empty Optional does nothing; a present value goes to MainConsumer type 14
                // with the presenter.
                optional3.ifPresent(new MainConsumer(tabsPresenter, 14));
                return;
            case 10:
                SessionPresenter sessionPresenter = (SessionPresenter) obj2;
                // The exception is neither logged nor inspected; the view only gets
                // SwitchingHandler(16).
                Exception exc2 = (Exception) obj;
                sessionPresenter.getClass();
                sessionPresenter.runOnView(new SwitchingHandler(16));
                return;
            case 11:
                ContentSyncHelper contentSyncHelper = (ContentSyncHelper) obj2;
                contentSyncHelper.getClass();
                // Ignores the argument and queues a fresh upload operation on the helper's runner
                // on every call.
                UploadProfileToBackendIfMissingOperation uploadProfileToBackendIfMissingOperation = new UploadProfileToBackendIfMissingOperation();
                contentSyncHelper.operationRunner.enqueue(uploadProfileToBackendIfMissingOperation);
                return;
            default:
                FixMissingChallengeAssetsUpdate fixMissingChallengeAssetsUpdate = (FixMissingChallengeAssetsUpdate) obj2;
                Boolean bool2 = (Boolean) obj;
                fixMissingChallengeAssetsUpdate.getClass();
                // Only a true result schedules a forced sync of the "dravoVio" content.
                if (bool2.booleanValue()) {
                    Ln.w("Update17FixMissingAssetsForChallenges", "Found missing assets, scheduling operation");
                    fixMissingChallengeAssetsUpdate.operationQueueProvider.get().enqueue(new ForceSyncContentOperation("dravoVio"));
                    return;
                } else {
                    // False only logs at info level, whereas the true case logs a warning before
                    // queueing.
                    Ln.i("Update17FixMissingAssetsForChallenges", "No missing assets are found");
                    return;
                }
        }
    }

    /**
     * Types 21 and 22 pass the device info or video size in payload to the Player.Listener, and
     * type 13 forwards payload and obj to a static call. Types 14 to 20, 23 and any unlisted type
     * only touch the listener, which throws NullPointerException if it is null, and notify
     * nothing.
     */
    @Override
    public final void invoke(Object obj) {
        Object obj2 = this.payload;
        switch (this.type) {
            case 13:
                com.applovin.exoplayer2.a.a_2.c0((com.applovin.exoplayer2.a.b_2.a_2) obj2, (com.applovin.exoplayer2.a.b_2) obj);
                return;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 23:
            default:
                ((EventListener) obj).getClass();
                return;
            case 21:
                ((Player.Listener) obj).onDeviceInfoChanged((com.google.android.exoplayer2.DeviceInfo) obj2);
                return;
            case 22:
                ((Player.Listener) obj).onVideoSizeChanged((com.google.android.exoplayer2.video.VideoSize) obj2);
                return;
        }
    }

    /**
     * Ignores type and looks up the Tab in payload as a key. A map without that key, or with a
     * null value for it, gives an empty Optional.
     */
    @Override
    public final Object map(Object obj) {
        Tab tab = (Tab) this.payload;
        return Optional.ofNullable((Tab) ((Map) obj).get(tab));
    }

    /**
     * The shaded player's display listener. ExoPlayer's own VideoFrameReleaseHelper keeps its vsync
     * values from its private display listener, so no copy of that runs here.
     */
    @Override
    public final void onDefaultDisplayChanged(Display display) {
        m_2.a((m_2) this.payload, display);
    }

    @Override // com.applovin.exoplayer2.c.i_2.a_2
    public final void releaseOutputBuffer(i_2 buffer) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.payload, (com.applovin.exoplayer2.i.k_2) buffer);
    }
}
