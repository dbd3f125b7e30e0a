/*
 * One step of the joined-circles sync: it finds the locally joined circles that are missing from
 * the remote list and asks the repository to join them. It reads the remote IDs from a holder
 * filled by an earlier step and writes its result into another holder for the next step.
 */
package app.circles2;

import co.sylavik.shared.Ln;

import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class CircleJoinStep implements Continuation {
    public final SyncJoinedCirclesUseCase syncUseCase;
    public final List joinedCircles;
    public final ValueHolder remoteIds;
    public final ValueHolder toJoin;

    public final int limit;

    public CircleJoinStep(SyncJoinedCirclesUseCase syncUseCase, List arrayList, ValueHolder taskCompletionSource2, ValueHolder taskCompletionSource22, int limit) {
        this.syncUseCase = syncUseCase;
        this.joinedCircles = arrayList;
        this.remoteIds = taskCompletionSource2;
        this.toJoin = taskCompletionSource22;
        this.limit = limit;
    }

    @Override
    public final Object then(Task task) {
        Object notificationEvent = task.getResult();
        SyncJoinedCirclesUseCase useCase = this.syncUseCase;
        List list = (List) this.remoteIds.get();
        // The LinkedHashSet drops duplicates and keeps local order. For example, local [a, b, c]
        // minus remote [b] leaves [a, c].
        Set<String> locallyJoinedCirclesSet = new LinkedHashSet(this.joinedCircles);
        locallyJoinedCirclesSet.removeAll(list);
        List<String> circlesToJoinRemotely = new ArrayList(locallyJoinedCirclesSet);
        // Set even when the list is empty, so the later step always finds a list.
        this.toJoin.set(circlesToJoinRemotely);
        Ln.d("SyncJoinedCirclesUseCase", "Circles to join on backend: %s", circlesToJoinRemotely);
        if (circlesToJoinRemotely.isEmpty()) {
            return Task.forResult(Collections.emptyList());
        }
        return useCase.circleRepository.joinCircles(this.limit, new ArrayList<>(circlesToJoinRemotely));
    }
}
