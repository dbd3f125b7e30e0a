/*
 * Volume listener that mirrors each volume percent onto the fragment's letter audio progress bar
 * and, when callbacks are attached, onto them as well.
 */
package co.sylavik.app.ui.screen.skilllevel.content;

import app.sound.VolumeChangeListener;

public final class LetterAudioProgressListener implements VolumeChangeListener {

    public final ContentAudioFragment fragment;

    public LetterAudioProgressListener(ContentAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onVolumeUpdate(float volumePercent, int volume, int maxVolume) {
        fragment.letterAudioProgressBar.setProgress(volumePercent);
        if (fragment.callbacks != null) {
            fragment.callbacks.setProgress(volumePercent);
        }
    }
}
