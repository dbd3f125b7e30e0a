package androidx.compose.ui.platform;

/**
 * The app's own holder of two collaborators, told apart by kind. Kind 3 (the journal's strings)
 * holds LocalizedStrings in d and the KeywordResolver in e. Kind 4 (an interstitial's background)
 * holds its colour in d and its image in e.
 */
public final class l3_2 {
    public final int kind;
    public final Object d;
    public final Object e;

    public l3_2(int kind, Object d, Object e) {
        this.kind = kind;
        this.d = d;
        this.e = e;
    }
}
