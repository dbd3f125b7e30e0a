/*
 * Consumer whose action is chosen by the kind code fixed at construction, and every action works
 * on one DefaultSkillManager. Kind 0 takes a Skill, unlocks its level record and re-enters this
 * class with kind 2 for each record found by habit id. Kind 1 queries the skill's locked levels
 * and passes each one to an ActionConsumer. Any other kind finishes the given SkillLevel with
 * true.
 */
package app.dailycheck;

import java.util.function.Consumer;

import app.repository.SkillLevelRepository;
import app.today2.ActionConsumer;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.enums.LockState;
import com.yahoo.squidb.sql.Order;
import com.yahoo.squidb.sql.Query;

public final class SkillEventHandler implements Consumer {
    public final int kind;
    public final DefaultSkillManager manager;

    public SkillEventHandler(DefaultSkillManager manager, int kind) {
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        final DefaultSkillManager skillManager = manager;
        switch (i) {
            case 0:
                Skill habit = (Skill) obj;
                skillManager.unlockLevelRecord(habit);
                // Kind 2 falls through to the default branch, so each record found is finished via
                // finishSkill(level, true) and must be a SkillLevel.
                skillManager.repositories.getReviewRepository().findAllByHabitId(habit.getUid()).stream().forEach(new SkillEventHandler(skillManager, 2));
                return;
            case 1:
                final Skill skill = (Skill) obj;
                final SkillLevelRepository repository = skillManager.repositories.getReviewRepository();
                final String skillId = skill.getUid();
                // locked levels of the skill, ordered by position
                final Query query = Query.select(SkillLevel.COLUMNS);
                final Order[] orders = new Order[1];
                orders[0] = Order.asc(SkillLevel.POSITION);
                query.orderBy(orders);
                // A row must match the skill id and also have LOCKED state.
                query.where(SkillLevel.SKILL_ID.eq(skillId).and(SkillLevel.STATE.eq(LockState.LOCKED)));
                repository.readGoals(repository.database.query(SkillLevel.class, query)).stream().forEach(new ActionConsumer(skillManager,6));
                return;
            default:
                // Any kind other than 0 and 1, negatives included, ends up here, and the cast
                // throws if the object is not a SkillLevel.
                skillManager.finishSkill((SkillLevel) obj, true);
        }
    }
}
