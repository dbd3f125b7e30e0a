package layout;

import co.sylavik.app.ui.screen.skilllevel.content.ContentAudioFragment;

/**
 * Runs after a global layout, chosen by kind. Kind 3 places ContentAudioFragment's letter card
 * below a header of the given height.
 */
public final class LetterCardLayoutRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public LetterCardLayoutRunnable(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ContentAudioFragment.positionLetterCard((ContentAudioFragment) target, value);
                break;
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
