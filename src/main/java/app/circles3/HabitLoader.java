package app.circles3;

/**
 * Gate for the circle join flow, held by TorsaBexVisibility; no caller uses any member yet.
 */
public final class HabitLoader {
}
