package challenge.list;

import co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase;

import java.util.function.Supplier;

/** Supplies the exception thrown when the challenge list group config is missing. */
public final class MissingConfigSupplier implements Supplier<RuntimeException> {
    public final int kind;

    public MissingConfigSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final RuntimeException get() {
        return new GetChallengeListUseCase.MissingConfigException();
    }
}
