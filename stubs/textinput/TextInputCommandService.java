// Stand-in for Compose's TextInputServiceAndroid (internal to compose-ui): the editor view, the text
// input commands queued for it, the pending frame callback that processes them and the input method
// calls it makes.
package textinput;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.ArrayList;

public final class TextInputCommandService {

    /** A queued text input command, in Compose's order. */
    public enum Command { StartInput, StopInput, ShowKeyboard, HideKeyboard }

    public final View view;
    public final ArrayList<Command> commandQueue = new ArrayList<>();
    /** The posted processing of commandQueue, null while none is pending. */
    public Runnable frameCallback;

    public TextInputCommandService(View view) {
        this.view = view;
    }

    private InputMethodManager inputMethodManager() {
        return (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public void restartInput() {
        inputMethodManager().restartInput(view);
    }

    public void showSoftInput() {
        inputMethodManager().showSoftInput(view, 0);
    }

    public void hideSoftInput() {
        inputMethodManager().hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
