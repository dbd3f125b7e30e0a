/*
 * Holds one JoinCircleUseCase in a final field and has no behavior.
 */
package app.circles2;

public final class JoinCircleHolder {

    public final JoinCircleUseCase joinUseCase;

    public JoinCircleHolder(JoinCircleUseCase joinUseCase) {
        this.joinUseCase = joinUseCase;
    }

}
