package consumers;

import java.util.List;
import java.util.function.Consumer;

import co.sylavik.app.ui.screen.lorvitro.LorviTroActivity;
import co.sylavik.app.ui.screen.skilllevel.GoalFragment;
import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.data.UserHabit;

/**
 * Takes the goal's target ritual, as in Optional.ifPresent(consumer). Kind 1: the goal screen's
 * "already done" plays the ritual from its first goal habit due today (or from its start when
 * none is), with request code 3 so the fragment gets the goal's new state back.
 */
public final class SkillLevelsConsumer implements Consumer<Ritual> {
    public final int kind;
    public final GoalFragment fragment;
    public final List<UserHabit> userHabits;

    public SkillLevelsConsumer(int kind, GoalFragment fragment, List<UserHabit> userHabits) {
        this.kind = kind;
        this.fragment = fragment;
        this.userHabits = userHabits;
    }

    @Override
    public final void accept(Ritual ritual) {
        if (userHabits.isEmpty()) {
            fragment.startActivityForResult(LorviTroActivity.intentForRitualId(ritual.getId(), fragment.requireContext(),
                    fragment.getScreenName(), false), 3);
            return;
        }
        UserHabit userHabit = userHabits.get(0);
        fragment.startActivityForResult(LorviTroActivity.intentForRitualPosition(fragment.requireContext(), ritual.getId(),
                userHabit.getPosition(), userHabit.getId(), userHabit.getHabitId()), 3);
    }
}
