package editorial3;

import app.journal2.Choice;
import app.journal2.Option;
import app.journal2.PictureButtonQuestion;

import java.util.function.Function;

/**
 * Function selected by kind: 9 and 10 keep a picture choice, 11 keeps a pill choice, 12 gives the
 * choices of a picture button question.
 */
public final class KeyFunction implements Function {
    public final int kind;

    public KeyFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (kind) {
            case 9:
            case 10:
                return (Choice) obj;
            case 11:
                return (Option) obj;
            case 12:
                return ((PictureButtonQuestion) obj).getChoices();
            default:
                throw new IllegalStateException("No function of kind " + kind);
        }
    }
}
