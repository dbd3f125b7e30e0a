package todayresults;

import app.today5.TodayItemsUseCase;

import java.util.List;

import tasks.Continuation;
import tasks.Task;

/**
 * Maps the finished loading of the today sections to its result, selected by kind.
 */
public final class TodayResultMapper implements Continuation {
    public final int kind;
    public final Object first;
    public final Object second;

    public TodayResultMapper(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            default:
                // The section loaders filled both shared lists: the cards, then the live card ids.
                return new TodayItemsUseCase.ItemsResult((List) first, (List) second);
        }
    }
}
