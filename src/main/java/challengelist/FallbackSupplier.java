/*
 * Returns a new value on each get(), chosen by kind: exception objects for 0 and 2, a failed Task
 * for 1, an empty ImmutableSet builder for 3, and an ImmutableRangeSet builder for any other kind.
 */
package challengelist;

import co.sylavik.shared.feature.challenge.list.domain.usecase.GetChallengeListUseCase;
import co.sylavik.shared.feature.sydetor.usecase.GetHostableChallengesUseCase;

import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;

import java.util.function.Supplier;

import tasks.Task;

public final class FallbackSupplier implements Supplier {
  public final int kind;

  public FallbackSupplier(final int kind) {
    this.kind = kind;
  }

  @Override
  public final Object get() {
    return switch (this.kind) {
      // The exception is returned, not thrown, so the caller decides whether to throw it.
      case 0 -> new GetChallengeListUseCase.MissingConfigException();
      case 1 -> Task.forError(new GetHostableChallengesUseCase.MissingConfigException());
      case 2 -> new RuntimeException("Daily Coaching==null");
      case 3 -> {
        yield new ImmutableSet.Builder<>();
      }
      default -> {
        final ImmutableRangeSet ignored = ImmutableRangeSet.of();
        yield new ImmutableRangeSet.Builder<>();
      }
    };
  }
}
