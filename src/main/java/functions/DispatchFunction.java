package functions;

import app.callbacks3.PresenterDependencies;
import java.util.function.Function;
import org.joda.time.DateTime;

/**
 * Small functions merged into one class, chosen by kind. Kind 3 maps the time of the user's last
 * broadcast to whether a new broadcast is allowed: one a day.
 */
public final class DispatchFunction implements Function {
    public final Object captured;
    public final int kind;

    public DispatchFunction(Object captured, int kind) {
        this.captured = captured;
        this.kind = kind;
    }

    @Override
    public Object apply(Object input) {
        switch (kind) {
            case 3:
            default: {
                PresenterDependencies dependencies = (PresenterDependencies) captured;
                DateTime lastBroadcast = (DateTime) input;
                // A broadcast made earlier today blocks another until the day changes.
                boolean sameDay = lastBroadcast.toLocalDate().equals(dependencies.editorial.now().toLocalDate());
                return sameDay ? PresenterDependencies.Availability.NOT_AVAILABLE : PresenterDependencies.Availability.AVAILABLE;
            }
        }
    }
}
