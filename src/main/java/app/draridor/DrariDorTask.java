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
                // Any other id reads the int as a change code. -3 and -2 share a branch, -1 and 1
                // each have their own, and any other value does nothing.
                com.google.android.exoplayer2.c_2 audioFocusManager = ((com.google.android.exoplayer2.c_2.a_2) obj).this$0;
                audioFocusManager.getClass();
                com.google.android.exoplayer2.audio.a_2 audioAttributes;
                if (i != -3 && i != -2) {
                    if (i != -1) {
                        if (i != 1) {
                            return;
                        }
                        audioFocusManager.c(1);
                        audioFocusManager.b(1);
                        return;
                    }
                    audioFocusManager.b(-1);
                    audioFocusManager.a();
                    return;
                } else if (i == -2 || ((audioAttributes = audioFocusManager.d) != null && audioAttributes.c == 1)) {
                    audioFocusManager.b(0);
                    audioFocusManager.c(2);
                    return;
                } else {
                    audioFocusManager.c(3);
                    return;
                }
        }
    }
}
