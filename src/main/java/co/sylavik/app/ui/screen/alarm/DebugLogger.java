/*
 * Forwards text-to-speech engine messages to debug logging, and errors together with their
 * throwable to error logging, both under the alarm screen's tag.
 */
package co.sylavik.app.ui.screen.alarm;

import co.sylavik.shared.Ln;

import app.tts.TextToSpeechManager;

public final class DebugLogger implements TextToSpeechManager.ErrorListener {

    @Override
    public void onMessage(String message) {
        Ln.d("FullScreenAlarmActivity", message);
    }

    @Override
    public void onError(String message, Throwable exception) {
        Ln.e("FullScreenAlarmActivity", exception, message);
    }
}
