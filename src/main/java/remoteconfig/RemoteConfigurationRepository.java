package remoteconfig;

/**
 * The remote configuration the editorial cards are built against. EditorialCardMapper only holds
 * it, so it declares nothing of its own.
 */
public interface RemoteConfigurationRepository {
}
