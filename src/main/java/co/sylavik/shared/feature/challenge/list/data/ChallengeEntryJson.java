package co.sylavik.shared.feature.challenge.list.data;

/**
 * One entry of a challenge list group: a challenge by its id, or a live challenge by its feed id.
 * When both are set the challenge id is used.
 */
public class ChallengeEntryJson {

    public String challengeId;
    public String feedId;
}
