package challengelist;

import android.content.DialogInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import challenge.model.ChallengeEntry;
import challenge.model.ChallengeGroup;
import co.sylavik.app.ui.screen.challengelist.ChallengeListActivity;

/**
 * The roll-the-dice dialog's listeners on the challenge list, chosen by kind: 0 the positive
 * click, which opens a challenge picked at random from the listed ones; 1 the dismiss, which
 * clears the activity's dialog field so the next tap builds a new dialog.
 */
public final class ChallengeListCallback implements DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    public final ChallengeListActivity activity;
    public final int kind;

    public ChallengeListCallback(ChallengeListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (kind != 0) {
            return;
        }
        List<ChallengeEntry> entries = new ArrayList<>();
        for (ChallengeGroup group : activity.adapter.rows.entries) {
            entries.addAll(group.entries());
        }
        if (entries.isEmpty()) {
            return;
        }
        ChallengeEntry entry = entries.get(new Random().nextInt(entries.size()));
        activity.showSelectedChallenge(entry.dravoVio());
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (kind == 1) {
            activity.rollTheDiceDialog = null;
        }
    }
}
