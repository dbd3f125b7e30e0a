package co.sylavik.shared.feature.sydetor.config.data;

/**
 * One entry of a host challenge group: the challenge by its id.
 */
public class SoldeRexEntryJson {

    public String challengeId;
}
