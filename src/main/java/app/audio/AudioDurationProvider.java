package app.audio;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.IOException;
import java.util.Locale;

/**
 * Reads an audio file's length from its metadata and gives it as minutes and seconds, e.g. "5:07".
 */
public final class AudioDurationProvider {
    public final Context context;

    public AudioDurationProvider(Context context) {
        this.context = context;
    }

    /**
     * Throws IllegalArgumentException when the audio cannot be opened.
     */
    public String getDurationText(String audio) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, Uri.parse(audio));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long seconds = duration == null ? 0L : Long.parseLong(duration) / 1000L;
            return String.format(Locale.ROOT, "%d:%02d", seconds / 60L, seconds % 60L);
        } finally {
            try {
                retriever.release();
            } catch (IOException ignored) {
                // Nothing is left to free.
            }
        }
    }
}
