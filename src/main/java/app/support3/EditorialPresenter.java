package app.support3;

/**
 * The value InstanceSupplierY hands out: a fresh, stateless instance on each call.
 */
public final class EditorialPresenter {
}
