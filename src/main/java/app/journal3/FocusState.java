package app.journal3;

import java.util.Objects;

/**
 * Which question of the editor is being answered: its key and the answer typed so far (both null
 * while no question has focus), and a counter that makes the focused field shake each time it
 * grows.
 */
public final class FocusState {
    public static final FocusState NONE = new FocusState(null, null, 0);

    public final String key;
    public final String answer;
    public final int shakeTrigger;

    public FocusState(String key, String answer, int shakeTrigger) {
        this.key = key;
        this.answer = answer;
        this.shakeTrigger = shakeTrigger;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FocusState)) return false;
        FocusState that = (FocusState) o;
        return shakeTrigger == that.shakeTrigger && Objects.equals(key, that.key)
                && Objects.equals(answer, that.answer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(key, answer, shakeTrigger);
    }

    @Override
    public String toString() {
        return "FocusState{key=" + key + ", answer=" + answer + ", shakeTrigger=" + shakeTrigger + "}";
    }
}
