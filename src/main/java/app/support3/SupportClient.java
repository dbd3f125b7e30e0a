package app.support3;

/** Client of the support backend. */
public final class SupportClient {
}
