package co.sylavik.shared.feature.versioning.model;

/**
 * The server's answer on which versions of the other platforms are compatible with one version;
 * parsed by Gson, no field of it is read yet.
 */
public class Versions {
}
