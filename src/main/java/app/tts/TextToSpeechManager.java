/*
 * Wraps a TtsSpeaker so that speech requested while it initializes is queued and replayed in order
 * once initialization completes. initialize starts the engine; its callback notifies the listener,
 * then drains pendingSpeech under this object's monitor before clearing initializing. speak,
 * playSilence, stop and shutdown all check the shared engine field, and speak and playSilence also
 * need a ready listener, so once shutdown nulls both they do nothing. Failures in initialize and
 * stop go to errorListener; failures in playSilence and shutdown go to the speaker's reportError.
 */
package app.tts;

import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.util.Pair;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.ConcurrentLinkedQueue;

import lz.AudioFilePlayer;

import speech.InitCallback;
import speech.TtsEngine;
import app.tts2.TtsSpeaker;

public final class TextToSpeechManager {

    /**
     * Typed as TtsEngine but cast to TtsSpeaker at every use, so any other engine stored here
     * fails with ClassCastException. It is null after shutdown.
     */
    public TtsEngine engine;

    public TtsListener listener;

    public final Locale locale;

    /** Speech requests queued while the engine is still initializing. */
    public ConcurrentLinkedQueue<Pair<String, Boolean>> pendingSpeech;

    /**
     * Starts true and only the init callback clears it, after finding the queue empty; while it is
     * true, speak queues even when the queue is empty.
     */
    public boolean initializing = true;

    /**
     * Never assigned in this class; while it is null, failures in initialize and stop are not
     * reported anywhere.
     */
    public ErrorListener errorListener;

    public interface ErrorListener {
        void onError(String message, Throwable error);

        void onMessage(String message);
    }

    public TextToSpeechManager(Locale locale, TtsListener ttsListener, TtsSpeaker ttsSpeaker) {
        this.locale = locale;
        this.listener = ttsListener;
        this.engine = ttsSpeaker;
    }

    public final void initialize() {
        // A Throwable from starting the engine is reported as its toString plus the error itself.
        // If the callback then never runs, initializing stays true and speak keeps queuing.
        try {
            TtsEngine engine = this.engine;
            Locale locale = this.locale;
            InitCallback initCallback = new InitCallback() {
                @Override
                public final void onInitialized() {
                    TextToSpeechManager manager = TextToSpeechManager.this;
                    manager.listener.onTtsInitialized();
                    while (true) {
                        Pair<String, Boolean> pending = null;
                        // This is cleared only after the drain, under the lock speak queues under,
                        // so speak calls arriving mid-drain keep queuing instead of jumping ahead
                        // of older items.
                        synchronized (manager) {
                            if (manager.pendingSpeech != null) {
                                pending = manager.pendingSpeech.poll();
                            }
                            if (pending == null) {
                                manager.initializing = false;
                                break;
                            }
                        }
                        // The engine is called outside the lock, so speak can still enqueue
                        // meanwhile. With a queue of a then b, the loop speaks a, then b, then
                        // finds the queue empty and clears initializing.
                        TtsEngine currentEngine = manager.engine;
                        String text = pending.first;
                        boolean immediately = pending.second;
                        ((TtsSpeaker) currentEngine).speak(text, immediately);
                    }
                }
            };
            ((TtsSpeaker) engine).initialize(locale, initCallback);
        } catch (Throwable error) {
            String message = error.toString();
            ErrorListener errorListener = this.errorListener;
            if (errorListener != null) {
                errorListener.onError(message, error);
            }
        }
    }

    public final void playShortSilence() {
        // 700 ms of silence.
        playSilence(700L);
    }

    /**
     * Plays only with a non-null engine, a ready listener, a non-negative duration and a non-null
     * platform TextToSpeech. Unlike speak, it ignores initializing and never queues.
     */
    public final void playSilence(long durationMs) {
        if (this.engine != null) {
            TtsListener ttsListener = this.listener;
            if (ttsListener != null && ttsListener.isReady()) {
                TtsSpeaker speaker = (TtsSpeaker) this.engine;
                // Negative durations are ignored.
                if (durationMs >= 0L) {
                    TextToSpeech textToSpeech = speaker.tts;
                    if (textToSpeech != null) {
                        try {
                            // Queue mode 1 is TextToSpeech.QUEUE_ADD, so the silence follows
                            // speech already queued instead of flushing it; no utterance id is
                            // given.
                            textToSpeech.playSilentUtterance(durationMs, 1, null);
                        } catch (Throwable error) {
                            speaker.reportError("playSilence error", error);
                        }
                    }
                }
            }
        }
    }

    public final void shutdown() {
        this.listener = null;
        TtsEngine engine = this.engine;
        if (engine != null) {
            ((TtsSpeaker) engine).stop();
            TtsSpeaker speaker = (TtsSpeaker) this.engine;
            try {
                TextToSpeech textToSpeech = speaker.tts;
                if (textToSpeech != null) {
                    // The progress listener is detached before stop and shutdown, so those calls
                    // report no progress to it.
                    textToSpeech.setOnUtteranceProgressListener(null);
                    speaker.tts.stop();
                    speaker.tts.shutdown();
                    speaker.tts = null;
                }
                AudioFilePlayer filePlayer = speaker.filePlayer;
                if (filePlayer != null) {
                    try {
                        filePlayer.released = true;
                        filePlayer.stop();
                        filePlayer.handler.removeCallbacks(filePlayer.progressRunnable);
                        MediaPlayer mediaPlayer = filePlayer.mediaPlayer;
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                    } catch (IllegalStateException ignored) {
                        // The player is already in an unusable state; nothing more to release.
                    }
                    speaker.filePlayer = null;
                    // Runs only when a file player existed; the false that File.delete returns on
                    // failure is ignored.
                    new File(speaker.outputPath).delete();
                }
            } catch (Throwable error) {
                speaker.reportError("shutdown error", error);
            }
            // Reached even when cleanup threw, because the catch sits inside this block.
            this.engine = null;
        }
    }

    /**
     * Speaks at once only when initialization has finished and nothing is queued; otherwise the
     * request joins the queue behind earlier ones. Example: during initialization, speak(text,
     * true) is queued and replayed later with the same flag. A null engine or an unready listener
     * drops the request instead of queuing it.
     */
    public final void speak(String text, boolean immediately) {
        if (this.engine != null) {
            TtsListener ttsListener = this.listener;
            if (ttsListener != null && ttsListener.isReady()) {
                synchronized (this) {
                    if (!this.initializing) {
                        ConcurrentLinkedQueue<Pair<String, Boolean>> queue = this.pendingSpeech;
                        if (queue == null || queue.isEmpty()) {
                            ((TtsSpeaker) this.engine).speak(text, immediately);
                            return;
                        }
                    }
                    if (this.pendingSpeech == null) {
                        this.pendingSpeech = new ConcurrentLinkedQueue<>();
                    }
                    this.pendingSpeech.add(new Pair<>(text, immediately));
                }
            }
        }
    }

    /**
     * Unlike shutdown, keeps engine and listener, so speak still works afterwards.
     */
    public final void stop() {
        TtsEngine engine = this.engine;
        if (engine == null) {
            return;
        }
        try {
            ((TtsSpeaker) engine).stop();
        } catch (Exception error) {
            ErrorListener errorListener = this.errorListener;
            if (errorListener != null) {
                errorListener.onError("Ttsmanager stop failed", error);
            }
        }
    }
}
