package storage;

/**
 * The backend address source the HTTP client factories take (as "backendAddressProvider"). They
 * only check that one is there: each of them builds on its own fixed base URL.
 */
public final class KeyValueStorageHolder {
}
