package listeners;

import android.content.DialogInterface;

import completion.DravoVioStartFragment;

/**
 * A dialog's negative button; kind 1 is the start screen's switch dialog, whose negative button
 * confirms the switch, so the track starts without asking again.
 */
public final class NegativeClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public NegativeClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 1:
            default:
                ((DravoVioStartFragment) target).completeStartTrack(true);
                break;
        }
    }
}
