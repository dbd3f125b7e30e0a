/*
 * Keeps a JoinCircleUseCase and declares JoinCircleInput, the abstract circle ID and origin pair
 * that JoinCircleWithOrigin implements.
 */
package app.circles2;

import app.circles.model.CircleOrigin;

public final class JoinCircleInputFactory {

    public final JoinCircleUseCase joinUseCase;

    public JoinCircleInputFactory(JoinCircleUseCase joinUseCase) {
        this.joinUseCase = joinUseCase;
    }

    public abstract static class JoinCircleInput {
        public abstract String getCircleId();

        public abstract CircleOrigin getOrigin();

    }
}
