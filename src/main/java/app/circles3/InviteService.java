package app.circles3;

/**
 * The circle invite service the circle setup wizard's presenter is built with. The presenter only
 * holds it; no member of it is called yet.
 */
public final class InviteService {
}
