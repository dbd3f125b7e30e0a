package app.tasks2;

import app.journeys.SkillTracksPresenter;
import app.settings2.ActionDispatcher;
import co.sylavik.shared.Ln;
import tasks.Continuation;
import tasks.Task;
import trackitems.SkillTrackData;

/**
 * Runs after a successful step; kind selects the step. Kind 21: a track download finished, so the
 * track is marked downloaded and its downloading state is cleared. Kind 7: the daily check's random
 * daily reminder was scheduled.
 */
public final class SuccessContinuation implements Continuation {
    public final SkillTracksPresenter presenter;
    public final String uid;
    public final SkillTrackData data;
    public final int kind;

    /** For kinds that need no track: target is the caller's dependencies. */
    public SuccessContinuation(Object target, int kind) {
        this.presenter = null;
        this.uid = null;
        this.data = null;
        this.kind = kind;
    }

    public SuccessContinuation(SkillTracksPresenter presenter, String uid, SkillTrackData data, int kind) {
        this.presenter = presenter;
        this.uid = uid;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        if (kind == 7) {
            Ln.d("AbstractDailyCheckManager", "Random daily reminder scheduled");
            return null;
        }
        presenter.downloadingFlags.put(uid, Boolean.FALSE);
        data.downloaded = true;
        presenter.runOnView(new ActionDispatcher(4, data, false));
        return null;
    }
}
