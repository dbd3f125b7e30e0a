/*
 * Task continuation that resolves text by id or by keyword. Kind 0 finds the first item in a list
 * that matches the stored value. Other kinds substitute keywords into the stored value once a
 * KeywordResolver is ready.
 */
package app.circles.data;

import co.sylavik.shared.Ln;

import java.util.List;
import java.util.Optional;

import app.feed.factory.IdMatchPredicate;
import app.keyword.KeywordResolver;
import tasks.Continuation;
import tasks.Task;

public final class ScriptResolver
implements Continuation {
    public final int kind;
    public final String value;

    @Override
    public final Object then(Task task) {
        switch (this.kind) {
            case 0: {
                // Yields Optional.empty when no item matches or the list is empty.
                return ((List) task.getResult()).stream().filter(new IdMatchPredicate(this.value, 2)).findFirst();
            }
            default: {
                Optional optional;
                // A faulted task is logged and turned into an empty Optional, so callers see no
                // script instead of an error.
                if (task.isFaulted()) {
                    Ln.wtf("FreshbotScriptProvider", task.getError(), "Failed to provide resolved script");
                    optional = Optional.empty();
                    return optional;
                }
                optional = Optional.of(((KeywordResolver) task.getResult()).substituteKeywords(this.value));
                return optional;
            }
        }
    }

    public ScriptResolver(String value, int kind) {
        this.kind = kind;
        this.value = value;
    }
}
