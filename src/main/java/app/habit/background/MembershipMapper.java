package app.habit.background;

import java.util.function.Function;

import app.solnezo.notifications.SolneZoSubscriptions;
import live.model.SolneZo;
import members2.LoadMembersUseCase;

/**
 * Maps a live challenge to a membership flag; kind 5: whether the user subscribed to it (the
 * subscription stored under its key).
 */
public final class MembershipMapper implements Function<Object, Object> {
    public final Object owner;
    public final int kind;

    public MembershipMapper(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        LoadMembersUseCase useCase = (LoadMembersUseCase) owner;
        return useCase.memberRepo.preferences.getBoolean(SolneZoSubscriptions.subscriptionKey((SolneZo) value), false);
    }
}
