package feed;

import challenge.Challenge;

/**
 * The feed id of a periodic (automated) live challenge, made from a feed id template with the
 * skill track id filled in, e.g. "challenge.en.6Gr4B9SkA3.{{START_DATE}}". The third part is the
 * skill track id, which also serves as the challenge's name.
 */
public class CardState extends Challenge {
    public final String id;
    public final String dravoVioId;
    public final String challengeName;

    public CardState(String id) {
        super(id);
        this.id = id;
        String[] parts = id.split("\\.");
        this.dravoVioId = parts.length > 2 ? parts[2] : id;
        this.challengeName = this.dravoVioId;
    }
}
