package app.draridor;

import kotlin.jvm.internal.Intrinsics;

import co.sylavik.app.ui.screen.draridor.DrariDorFragment;

public final class DrariDorTask implements Runnable {
    public final int $r8$classId;
    public final Object f$0;
    public final int f$1;

    /**
     * Argument order differs from the fields: the int value comes first and the selector second.
     */
    public DrariDorTask(int i, int i2, Object obj) {
        this.$r8$classId = i2;
        this.f$0 = obj;
        this.f$1 = i;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i2 = this.$r8$classId;
        int i = this.f$1;
        Object obj = this.f$0;
        switch (i2) {
            // Id 0 moves the fragment to the ritual day given by the int.
            case 0:
                DrariDorFragment drariDorFragment = (DrariDorFragment) obj;
                Intrinsics.checkNotNullParameter(drariDorFragment, "this$0");
                drariDorFragment.updateCurrentRitualDay(i);
                return;
            default:
                // Any other id hands the int, an audio focus change code, to ExoPlayer's audio
                // focus listener; its AudioFocusManager (package-private, with private handlers)
                // then applies it: -3 and -2 share a branch, -1 and 1 each have their own, and any
                // other value does nothing.
                ((android.media.AudioManager.OnAudioFocusChangeListener) obj).onAudioFocusChange(i);
                return;
        }
    }
}
