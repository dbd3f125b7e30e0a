package resolvers;

import app.keyword.KeywordResolver;
import app.keyword.MapKeywordResolver;

import tasks.Continuation;
import tasks.Task;

/**
 * Adds the subscription status that the finished task holds ("free", "trial" or "premium") to the
 * resolver as {{SUBSCRIPTION_STATUS}}, and hands on the resolver that carries it. Its one user
 * passes kind 4.
 */
public final class KeywordFunction implements Continuation {
    public final KeywordResolver resolver;
    public final int kind;

    public KeywordFunction(KeywordResolver resolver, int kind) {
        this.resolver = resolver;
        this.kind = kind;
    }

    @Override
    public final Object then(Task task) {
        return new MapKeywordResolver(resolver, "{{SUBSCRIPTION_STATUS}}", (String) task.getResult());
    }
}
