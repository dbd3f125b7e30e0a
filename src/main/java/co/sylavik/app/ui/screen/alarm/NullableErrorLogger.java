/*
 * Sends text-to-speech engine messages to debug logging and errors to error logging under the
 * alarm screen's tag, and uses the message-only error call when there is no throwable.
 */
package co.sylavik.app.ui.screen.alarm;

import co.sylavik.shared.Ln;

import app.tts.TextToSpeechManager;

public final class NullableErrorLogger implements TextToSpeechManager.ErrorListener {

    @Override
    public void onMessage(String message) {
        Ln.d("FullScreenAlarmActivity", message);
    }

    @Override
    public void onError(String message, Throwable exception) {
        if (exception != null) {
            Ln.e("FullScreenAlarmActivity", exception, message);
        } else {
            Ln.e("FullScreenAlarmActivity", message);
        }
    }
}
