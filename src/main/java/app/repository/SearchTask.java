/*
 * A single Continuation whose then method picks one of four behaviours by kind; what target,
 * query, arg1 and arg2 hold depends on kind. Kind 0 is the search step chained by HabitSearcher,
 * which scores, highlights and sorts habits. Kinds 1 and 2 and the default branch each pass the
 * finished task to a presenter's withView, wrapped in a task object. The four-argument constructor
 * fixes kind 3, which falls to the default branch.
 */
package app.repository;

import app.callbacks.CallbackDispatcher;
import app.coaching4.ScriptedTask;
import app.habit.create.ReminderPresenter;
import app.habit.create.ReminderSource;
import app.journal3.JournalActionHandler;
import mvp.BasePresenter;
import app.presenter.feature.SkillLevelPresenter2;
import tasks.Continuation;
import tasks.Task;
import tasks.ValueHolder;
import tasks.TaskCompletionSource;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.ScoredResult;
import co.sylavik.shared.data.SearchResults;
import co.sylavik.shared.data.enums.RitualType;
import remoteconfig.DeferredTask;
import ritual.RitualStatsPresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SearchTask implements Continuation {
    public final int kind;
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Object query;

    /**
     * Always sets kind 3 and stores param in the query field, which the default branch reads back
     * as a String.
     */
    public SearchTask(SkillLevelPresenter2 target, ValueHolder innerTcs, ValueHolder result2, String param) {
        this.kind = 3;
        this.target = target;
        this.arg1 = innerTcs;
        this.arg2 = result2;
        this.query = param;
    }

    /**
     * Argument order differs from field order: query comes second and kind last. HabitSearcher
     * passes highlightStart and highlightEnd as arg1 and arg2.
     */
    public SearchTask(Object target, Object query, Object arg1, Object arg2, int kind) {
        this.kind = kind;
        this.target = target;
        this.query = query;
        this.arg1 = arg1;
        this.arg2 = arg2;
    }

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 0:
                HabitSearcher searcher = (HabitSearcher) this.target;
                String query = (String) this.query;
                String highlightStart = (String) this.arg1;
                String highlightEnd = (String) this.arg2;
                // For kind 0, the preceding task's result is the habit list from the
                // BackgroundTask.
                List all = (List) task.getResult();
                ArrayList<ScoredResult> matches = new ArrayList<>();
                Iterator it = all.iterator();
                while (it.hasNext()) {
                    Habit habit = (Habit) it.next();
                    // A null or empty query matches every habit with score 100 and clears both
                    // highlights.
                    if (com.google.common.base.Strings.isNullOrEmpty(query)) {
                        matches.add(new ScoredResult(habit, 100));
                        habit.putTransitory("highlightedName", null);
                        habit.putTransitory("highlightedSubtitle", null);
                    } else {
                        String simpleName = searcher.stripAccents(habit.getName());
                        // A null subtitle is treated as empty, so it cannot contain a non-empty
                        // stripped query.
                        String simpleSubtitle = habit.getSubtitle() != null ? searcher.stripAccents(habit.getSubtitle()) : "";
                        String simpleQuery = searcher.stripAccents(query);
                        boolean matchesName = simpleName.contains(simpleQuery);
                        boolean matchesSubtitle = simpleSubtitle.contains(simpleQuery);
                        // Every branch sets both highlight keys, so a highlight left from an
                        // earlier search on the same object is always overwritten.
                        if (matchesName) {
                            String highlight = searcher.highlightMatch(highlightStart, highlightEnd, habit.getName(), simpleQuery);
                            habit.putTransitory("highlightedName", highlight);
                        } else {
                            habit.putTransitory("highlightedName", null);
                        }
                        if (matchesSubtitle) {
                            String highlight2 = searcher.highlightMatch(highlightStart, highlightEnd, habit.getSubtitle(), simpleQuery);
                            habit.putTransitory("highlightedSubtitle", highlight2);
                        } else {
                            habit.putTransitory("highlightedSubtitle", null);
                        }
                        if (matchesName || matchesSubtitle) {
                            // Example for query "yoga": a match in the name (with or without the
                            // subtitle) scores 100, a match only in the subtitle scores 50, and no
                            // match drops the habit.
                            int score = matchesName ? 100 : 50;
                            matches.add(new ScoredResult(habit, score));
                        }
                    }
                }
                // Kind 0 sorts by score, highest first; Collections.sort is stable, so equal
                // scores keep the list's original order.
                Collections.sort(matches, new SortComparator(0));
                return new SearchResults<>(matches);
            case 1:
                ReminderPresenter presenter = (ReminderPresenter) this.target;
                String name = (String) this.query;
                ReminderSource loader = (ReminderSource) this.arg1;
                TaskCompletionSource uiTcs = (TaskCompletionSource) this.arg2;
                com.google.common.collect.ImmutableList<RitualType> timesOfDay = ReminderPresenter.TIMES_OF_DAY;
                // getClass dereferences presenter, so a null target fails here with a
                // NullPointerException before withView is reached.
                presenter.getClass();
                presenter.withView(new ScriptedTask(loader, presenter, uiTcs, task, name));
                return null;
            case 2:
                // Here query, arg1 and arg2 are all TaskCompletionSources, and they are passed to
                // a DeferredTask of kind 5 together with the finished task.
                BasePresenter statsPresenter = (RitualStatsPresenter) this.target;
                // For this kind, the query field holds a TaskCompletionSource, not a string.
                TaskCompletionSource uiTask = (TaskCompletionSource) this.query;
                TaskCompletionSource loadAction = (TaskCompletionSource) this.arg1;
                TaskCompletionSource deleteAction = (TaskCompletionSource) this.arg2;
                statsPresenter.getClass();
                statsPresenter.withView(new DeferredTask(task, uiTask, loadAction, deleteAction, 5));
                return null;
            default:
                SkillLevelPresenter2 presenter2 = (SkillLevelPresenter2) this.target;
                ValueHolder innerTcs = (ValueHolder) this.arg1;
                ValueHolder result2 = (ValueHolder) this.arg2;
                String param = (String) this.query;
                presenter2.getClass();
                // The handler receives the presenter, both holders, the finished task and the
                // string param stored in query.
                presenter2.withView(new JournalActionHandler(presenter2, innerTcs, result2, task, param));
                return null;
        }
    }
}
