package app.support3;

/**
 * The value InstanceSupplierU hands out: a fresh, stateless instance on each call.
 */
public final class QaSettingsFragment {
}
