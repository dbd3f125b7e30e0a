package cards;

import home.items.CardData;

/** Today feed item shown by the FeedAudio card; its id keys it in the list. */
public final class FeedAudioItem extends CardData {

    public final String id;

    public FeedAudioItem(String id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "FeedAudio_" + id;
    }
}
