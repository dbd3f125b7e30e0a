package continuations;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.SkillLevel;
import quiz2.PagedQuizSource;
import tasks.Continuation;
import tasks.Task;

/**
 * A chain's next step; kind picks the chain. Kind 16: a paged quiz's level was looked up; a found
 * level is saved as the current skill, a failure is logged under the tag. The result tells whether
 * the quiz started.
 */
public final class TaskContinuation implements Continuation {
    public final int kind;
    public final Object owner;
    public final String tag;
    public final Object argument;

    public TaskContinuation(int kind, Object owner, String tag, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.tag = tag;
        this.argument = argument;
    }

    @Override
    public final Object then(Task task) {
        PagedQuizSource source = (PagedQuizSource) owner;
        if (task.isFaulted()) {
            Ln.e(tag, task.getError(), "Failed to start quiz %s", argument);
            return Task.forResult(false);
        }
        SkillLevel skillLevel = (SkillLevel) task.getResult();
        if (skillLevel != null) {
            source.contentRepository.saveSkill(skillLevel);
        }
        return Task.forResult(skillLevel != null);
    }
}
