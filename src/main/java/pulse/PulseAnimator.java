package pulse;

/**
 * Pulse animation held by MainFabController for the ritual bubble; its callers use no member yet.
 */
public final class PulseAnimator {
}
