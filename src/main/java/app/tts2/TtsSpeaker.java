/*
 * Speaks text through Android's TextToSpeech. It either speaks directly or, when an output path
 * was given, synthesizes to that file and plays it through an AudioFilePlayer. initialize must run
 * first: it creates the engine, and onInit later picks a voice or language for the stored locale,
 * unmutes and calls the init callback. In file mode, onDone loads the written file into the
 * player's MediaPlayer and prepares it asynchronously. Whenever a callback is set, onDone also
 * notifies the alarm activity.
 */
package app.tts2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.speech.tts.Voice;

import co.sylavik.app.ui.screen.alarm.FullScreenAlarmActivity;

import app.tts.TextToSpeechManager;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import app.errors.ConfigException;
import app.errors.StateException;

import lz.AudioFilePlayer;
import lz.PreparedListener;

import speech.InitCallback;
import speech.TtsEngine;

import app.dispatch5.CallbackAdapter2;

public final class TtsSpeaker
extends UtteranceProgressListener
implements TtsEngine,
TextToSpeech.OnInitListener,
AudioFilePlayer.Listener {
    public final Context context;
    /**
     * Set by initialize and called by onInit on success without a null check, so initialize must
     * supply one.
     */
    public InitCallback completionCallback;
    /**
     * File the engine writes to in file mode, which onDone then reads back from the same path.
     */
    public String outputPath;
    /**
     * Non-null only when the constructor got a non-empty path; its presence selects file mode in
     * speak, stop and onDone.
     */
    public AudioFilePlayer filePlayer;
    public TextToSpeech tts;
    /**
     * Dereferenced in onInit, so initialize must have set it before the engine reports.
     */
    public Locale locale;
    /**
     * When set, onDone passes its target, cast to FullScreenAlarmActivity, to onUtteranceDone.
     */
    public CallbackAdapter2 callback;
    /**
     * 1.0 when unmuted and 0.0 when muted; it reaches the engine only as the synthesis volume in
     * file mode.
     */
    public float volume;
    /**
     * Optional sink for errors and status messages; every report is dropped while it is null.
     */
    public TextToSpeechManager.ErrorListener listener;

    public TtsSpeaker(Context context) {
        this(context, null);
    }

    /**
     * An empty string behaves like null: no file player is created, so speech goes straight to the
     * engine.
     */
    public TtsSpeaker(Context context, String string) {
        this.volume = 1.0f;
        this.context = context;
        this.outputPath = string;
        if (string != null && string.length() > 0) {
            this.filePlayer = new AudioFilePlayer();
        }
    }

    public final void reportError(String string, Throwable throwable) {
        TextToSpeechManager.ErrorListener errorListener = this.listener;
        if (errorListener != null) {
            errorListener.onError(string, throwable);
        }
    }

    /**
     * The engine answers asynchronously through onInit, which reads locale and callback, so both
     * are stored before the engine is created. A specific engine package is requested by name.
     */
    public final void initialize(Locale locale, InitCallback completionListener) throws StateException, ConfigException {
        this.locale = locale;
        this.completionCallback = completionListener;
        Context context = this.context;
        this.tts = new TextToSpeech(context, this, "com.google.android.tts");
    }

    /**
     * Only pauses and repositions an existing player; it never resumes playback.
     */
    public final void setMuted(boolean muted) {
        if (muted) {
            this.volume = 0.0f;
            AudioFilePlayer audioFilePlayer = this.filePlayer;
            if (audioFilePlayer != null && audioFilePlayer.mediaPlayer != null) {
                audioFilePlayer.pause();
                if (audioFilePlayer.mediaPlayer.isPlaying()) {
                    // Setting position to 0 before seeking makes the second seek's argument -0,
                    // which is 0.
                    audioFilePlayer.position = 0;
                    audioFilePlayer.seekTo(0);
                    audioFilePlayer.seekTo(-audioFilePlayer.position);
                }
            }
        } else {
            this.volume = 1.0f;
            AudioFilePlayer audioFilePlayer = this.filePlayer;
            if (audioFilePlayer != null && audioFilePlayer.mediaPlayer != null) {
                audioFilePlayer.pause();
                if (audioFilePlayer.mediaPlayer.isPlaying()) {
                    // Because position is stored first, the following seek receives
                    // DEFAULT_POSITION minus itself, which is 0.
                    audioFilePlayer.position = AudioFilePlayer.DEFAULT_POSITION;
                    audioFilePlayer.seekTo(0);
                    audioFilePlayer.seekTo(AudioFilePlayer.DEFAULT_POSITION - audioFilePlayer.position);
                }
            }
        }
    }

    public final void speak(String string, boolean flush) {
        // The message reaches the listener even when speech is then skipped because tts is null.
        String message = Intrinsics.stringPlus("speak :", string);
        TextToSpeechManager.ErrorListener errorListener = this.listener;
        if (errorListener != null) {
            errorListener.onMessage(message);
        }
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech == null) {
            return;
        }
        try {
            // Pitch 0.9 and rate 0.8 are reapplied on every call.
            textToSpeech.setPitch(0.9f);
            this.tts.setSpeechRate(0.8f);
            // 0 and 1 are TextToSpeech.QUEUE_FLUSH and QUEUE_ADD; only the direct path uses this,
            // since synthesizeToFile takes no queue mode.
            int queueMode = flush ? 0 : 1;
            if (this.filePlayer != null) {
                // Synthesize to a file so that it can be played through the file player
                Bundle bundle = new Bundle();
                bundle.putFloat("volume", this.volume);
                // Registering this listener makes onDone fire once the file is written, and the
                // text also serves as the utterance id.
                this.tts.setOnUtteranceProgressListener(this);
                this.tts.synthesizeToFile(string, bundle, new File(this.outputPath), string);
            } else {
                // The direct path passes no params bundle, so volume is not applied here.
                this.tts.speak(string, queueMode, null, string);
            }
        }
        catch (Throwable throwable) {
            // Any Throwable from the engine calls is reported rather than thrown.
            this.reportError("speak error", throwable);
        }
    }

    /**
     * In file mode only the player is stopped, and the engine's stop is not called.
     */
    public final void stop() {
        AudioFilePlayer audioFilePlayer = this.filePlayer;
        if (audioFilePlayer == null && this.tts == null) {
            return;
        }
        try {
            if (audioFilePlayer != null) {
                audioFilePlayer.stop();
            } else {
                this.tts.stop();
            }
        }
        catch (Throwable throwable) {
            this.reportError("error while stopping the current synthesized text", throwable);
        }
    }

    @Override
    public final void onDone(String utteranceId) {
        AudioFilePlayer audioFilePlayer = this.filePlayer;
        if (audioFilePlayer != null) {
            Context context = this.context;
            String path = this.outputPath;
            try {
                MediaPlayer mediaPlayer = audioFilePlayer.mediaPlayer;
                // An existing MediaPlayer is reset so a new data source can be set; otherwise a
                // new one is created with the player as its error listener.
                if (mediaPlayer == null) {
                    (audioFilePlayer.mediaPlayer = new MediaPlayer()).setOnErrorListener(audioFilePlayer);
                } else {
                    mediaPlayer.reset();
                }
                AudioFilePlayer.setDataSource(context, audioFilePlayer.mediaPlayer, path);
                audioFilePlayer.mediaPlayer.setAudioStreamType(audioFilePlayer.streamType);
                audioFilePlayer.mediaPlayer.setLooping(false);
                // The position is set before preparation, and PreparedListener receives both the
                // player and this speaker for when preparation ends.
                audioFilePlayer.setPosition(AudioFilePlayer.DEFAULT_POSITION);
                audioFilePlayer.mediaPlayer.setOnPreparedListener(new PreparedListener(audioFilePlayer, this));
                // prepareAsync returns at once, so playback depends on PreparedListener.
                audioFilePlayer.mediaPlayer.prepareAsync();
            }
            catch (IllegalArgumentException | IllegalStateException | IOException exception) {
                // Releasing and dropping the player on failure makes the next onDone create a fresh one.
                if (audioFilePlayer.mediaPlayer != null) {
                    audioFilePlayer.mediaPlayer.release();
                }
                audioFilePlayer.mediaPlayer = null;
                this.reportError("error while loading the synthesized file", exception);
            }
        }
        // The activity is notified in both modes, even when loading the file failed.
        CallbackAdapter2 callbackAdapter = this.callback;
        if (callbackAdapter != null) {
            FullScreenAlarmActivity.onUtteranceDone((FullScreenAlarmActivity) callbackAdapter.target);
        }
    }

    /**
     * Per-utterance engine errors are ignored without any report.
     */
    @Override
    public final void onError(String utteranceId) {
    }

    @Override
    public final void onInit(int status) {
        // Returns without any report if the engine field is not yet assigned.
        TextToSpeech textToSpeech = this.tts;
        if (textToSpeech == null) {
            return;
        }
        Voice voice = null;
        // 0 is TextToSpeech.SUCCESS; any other status is reported, and completionCallback is never
        // called.
        if (status != 0) {
            this.reportError("TextToSpeech failed", null);
            return;
        }
        textToSpeech.setOnUtteranceProgressListener(this);
        Voice networkVoice = null;
        Voice localVoice;
        // Picks a voice for the locale's language, preferring one for the locale's country;
        // a voice that needs the network is preferred over a local one.
        try {
            Set<Voice> voices = this.tts.getVoices();
            if (voices == null) {
                localVoice = null;
            } else {
                Iterator<Voice> iterator = voices.iterator();
                networkVoice = null;
                while (iterator.hasNext()) {
                    Voice candidate = iterator.next();
                    if (candidate.getLocale().getLanguage().equals(this.locale.getLanguage())) {
                        if (candidate.isNetworkConnectionRequired()) {
                            // For example, with locale en_GB and network voices en_US then en_GB,
                            // en_US is taken first and then replaced by en_GB. A later en_AU is
                            // skipped because a voice is held and its country differs.
                            if (networkVoice != null && !candidate.getLocale().getCountry().equals(this.locale.getCountry())) {
                                continue;
                            }
                            networkVoice = candidate;
                            continue;
                        }
                        if (voice != null && !candidate.getLocale().getCountry().equals(this.locale.getCountry())) {
                            continue;
                        }
                        voice = candidate;
                    }
                }
                localVoice = voice;
                // From here voice holds the network pick and localVoice holds the local one.
                voice = networkVoice;
            }
        }
        catch (Exception exception) {
            this.reportError("Failed to get voices", exception);
            // On failure it keeps whatever was picked before the exception.
            localVoice = voice;
            voice = networkVoice;
        }
        // A network voice wins, and the local one is the fallback.
        if (voice == null) {
            voice = localVoice;
        }
        if (voice != null) {
            String message = this.locale.toString() + " voice is available";
            TextToSpeechManager.ErrorListener errorListener = this.listener;
            if (errorListener != null) {
                errorListener.onMessage(message);
            }
            this.tts.setVoice(voice);
            // Unmuting sets volume to 1.0 and repositions any player before readiness is
            // signalled.
            this.setMuted(false);
            this.completionCallback.onInitialized();
        } else {
            // Without a matching voice it falls back to isLanguageAvailable, where 0, 1 and 2 are
            // LANG_AVAILABLE, LANG_COUNTRY_AVAILABLE and LANG_COUNTRY_VAR_AVAILABLE; negative
            // results fail.
            int availability = this.tts.isLanguageAvailable(this.locale);
            boolean available = true;
            if (availability != 1 && availability != 2 && availability != 0) {
                available = false;
            } else {
                this.tts.setLanguage(this.locale);
            }
            if (available) {
                String message = this.locale.toString() + " voice is available";
                TextToSpeechManager.ErrorListener errorListener = this.listener;
                if (errorListener != null) {
                    errorListener.onMessage(message);
                }
                this.setMuted(false);
                this.completionCallback.onInitialized();
            } else {
                // This failure only sends a message: completionCallback is not called, so the
                // caller is never told initialization ended.
                String message = this.locale.toString() + " voice is not available";
                TextToSpeechManager.ErrorListener errorListener = this.listener;
                if (errorListener != null) {
                    errorListener.onMessage(message);
                }
            }
        }
    }

    /**
     * The start of an utterance needs no action.
     */
    @Override
    public final void onStart(String utteranceId) {
    }
}
