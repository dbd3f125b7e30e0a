package app.services;

/** The service when its flag is off. */
public final class DisabledService {
}
