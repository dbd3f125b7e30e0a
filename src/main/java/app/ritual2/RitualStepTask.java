/*
 * Bundles two unrelated continuation steps in one class, chosen by kind when the preceding task
 * finishes. Kind 0 shows a goal on a CongratScreen using two SkillLevels and the handler's display
 * name. Every other kind treats arg1 as a habit id and may fill arg2 with default journal text
 * from the task's result. It then fills arg3 with that habit's entries for today and returns its
 * reminder lookup. Arguments are untyped Objects cast inside then(), so each kind relies on its
 * creator passing matching types.
 */
package app.ritual2;

import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.mvp.lorvitro.domain.model.WriteInJournalPrompt;

import text.StringUtils;

import mvp.BasePresenter;

import app.habit.presenter.HabitPresenter;

import tasks.Continuation;
import tasks.Task;
import tasks.TaskCompletionSource;
import tasks.ValueHolder;

import java.util.Optional;

import org.joda.time.DateTime;

public final class RitualStepTask implements Continuation<Object, Object> {
    /**
     * 0 selects the congrats branch; 1 and any other value select the habit branch.
     */
    public final int kind;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;

    public final BasePresenter target;

    public RitualStepTask(BasePresenter target, Object arg1, Object arg2, Object arg3, int kind) {
        this.kind = kind;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public final Object then(Task task) {
        switch (kind) {
            case 0: {
                RitualSyncHandler target = (RitualSyncHandler) this.target;
                CongratScreen arg1 = (CongratScreen) this.arg1;
                SkillLevel arg2 = (SkillLevel) this.arg2;
                SkillLevel arg3 = (SkillLevel) this.arg3;

                // Only the first SkillLevel's skill is shown. The second SkillLevel is passed
                // whole, and the display name comes from the handler's dataStore.
                arg1.showGoal(arg2.getSkill(), arg3, target.dataStore.getDisplayName());

                return null;
            }
            case 1:
            default: {
                HabitPresenter target = (HabitPresenter) this.target;
                String arg1 = (String) this.arg1;
                ValueHolder arg2 = (ValueHolder) this.arg2;
                ValueHolder arg3 = (ValueHolder) this.arg3;

                // Default journal text is considered only when arg1 equals this fixed id and the
                // write_in_journal_prompt flag is on; the && leaves the flag unevaluated for other
                // ids.
                boolean isMatchingHabit = arg1.equals("0yLRjfV17h");
                boolean shouldDefaultWithParagraph = isMatchingHabit && target.feature.evaluateFlag("write_in_journal_prompt");

                // Default text is built from the prompt's title and subtitle
                if (shouldDefaultWithParagraph && !task.isFaulted() && task.getResult() != null) {
                    Optional<WriteInJournalPrompt> optional = (Optional<WriteInJournalPrompt>) task.getResult();

                    // A present prompt gives its title and subtitle, each passed through
                    // nullToEmpty, joined by a space and followed by two newlines: title Focus
                    // with subtitle Breathe gives Focus Breathe plus two newlines. An empty
                    // Optional sets arg2 to null.
                    String defaultJournalText = optional.isPresent() ?
                            StringUtils.nullToEmpty(optional.get().getTitle()) + " " +
                                    StringUtils.nullToEmpty(optional.get().getSubtitle()) + "\n\n"
                            : null;

                    arg2.set(defaultJournalText);
                }

                // The range runs from the start of the formatter's current day to the same instant
                // one day later, so findBetween is given a one-day range.
                DateTime date = target.dataFormatter.now().withTimeAtStartOfDay();
                DateTime tomorrow = date.plusDays(1);

                arg3.set(target.habitRepository.findBetween(arg1, date, tomorrow));

                // Returned to the task framework as this step's result.
                return target.reminderStore.findByUid(arg1);
            }
        }
    }
}
