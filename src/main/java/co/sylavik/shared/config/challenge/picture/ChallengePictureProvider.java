package co.sylavik.shared.config.challenge.picture;

/**
 * URLs of the challenge pictures from the remote config: the default one, the one of the current
 * skill track, and the one of a given skill track.
 */
public interface ChallengePictureProvider {
    String getDefaultUrl();

    String getCurrentUrl();

    String getUrl(String skillId);
}
