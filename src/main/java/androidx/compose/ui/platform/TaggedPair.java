package androidx.compose.ui.platform;

/**
 * The app's own holder of two collaborators, told apart by kind. Kind 3 (the journal's strings)
 * holds LocalizedStrings in first and the KeywordResolver in second. Kind 4 (an interstitial's
 * background) holds its colour in first and its image in second.
 */
public final class TaggedPair {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedPair(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }
}
