/*
 * Each instance pairs one kind number with one captured string, and each interface method uses
 * that string in its own way. apply turns a Throwable into a formatted error and throws a
 * kind-specific exception. run casts the view to a kind-specific view type and hands it the
 * string. reduce2 copies the string into a journal editor state as the image URI. accept logs it.
 * Only apply and run look at the kind; reduce2 and accept behave the same for every kind.
 */
package co.sylavik.shared;

import callbacks.Consumer2;
import app.circle.setup.TorsaBexWizardView;
import co.sylavik.shared.config.Feature;
import co.sylavik.shared.feature.floatingasset.FloatingAssetHandler;
import co.sylavik.shared.ruleengine.manager.InteractionManager;
import co.sylavik.shared.ruleengine.manager.ScriptException;
import editorial.EditorialView;
import functions.Continuation;
import app.journal3.JournalEditorState;
import app.journal3.AbstractJournalEditorState;
import mvi.Reducer;
import mvp.BasePresenter;
import mvp.View2;
import app.payweb.presenter.PayWebView;
import app.callbacks3.PostView;

// Shared callback whose behaviour is selected by kind and which works on a single captured string.
public final class ExpressionCallback implements Continuation, BasePresenter.ViewAction, Consumer2, Reducer {
    /**
     * Branch selector for apply and run; the two switches use disjoint case sets, and any
     * unmatched kind falls to each method's default.
     */
    public final int kind;

    /**
     * Despite the name, run passes this value as an error message, warning, circle name, deeplink
     * or URL, and reduce2 stores it as an image URI.
     */
    public final String scriptName;


    public ExpressionCallback(String scriptName, int kind) {
        this.kind = kind;
        this.scriptName = scriptName;
    }

    @Override
    public final Object apply(Object o) {
        // Every branch throws, so apply never returns normally; the argument must be a Throwable
        // or the cast throws ClassCastException first.
        int kind = this.kind;
        String scriptName = this.scriptName;
        switch (kind) {
            case 0: {
                Object[] objArr5 = new Object[2];
                objArr5[0] = scriptName;
                Throwable th5 = (Throwable) o;
                objArr5[1] = th5.getMessage();
                // "%1s" is a minimum width of one, not a positional index, so values print as-is
                // and a null message prints as "null".
                String format5 = String.format("Failed to evaluate exclusionCondition=[%1s], error=[%2s]", objArr5);
                throw new Hints.HintsException(format5, th5);
            }
            case 1: {
                Object[] objArr2 = new Object[2];
                objArr2[0] = scriptName;
                Throwable th2 = (Throwable) o;
                objArr2[1] = th2.getMessage();
                // For example, kind 1 with scriptName "a>b" and cause message "x" throws
                // FeatureException("Failed to evaluate expression=[a>b], error=[x]") with the
                // original Throwable as its cause.
                String format2 = String.format("Failed to evaluate expression=[%1s], error=[%2s]", objArr2);
                throw new Feature.FeatureException(format2, th2);
            }
            case 6: {
                Object[] objArr3 = new Object[2];
                objArr3[0] = scriptName;
                Throwable th3 = (Throwable) o;
                objArr3[1] = th3.getMessage();
                String format3 = String.format("Failed to evaluate dismissCondition=[%1s], error=[%2s]", objArr3);
                throw new FloatingAssetHandler.FloatingAssetHandlerException(format3, th3);
            }
            case 10: {
                Object[] objArr4 = new Object[2];
                objArr4[0] = scriptName;
                Throwable th4 = (Throwable) o;
                objArr4[1] = th4.getMessage();
                String format4 = String.format("Failed to execute scriptName=[%1s], error=[%2s]", objArr4);
                // Only kind 10 logs before throwing.
                Ln.wtf("AnyScriptContentManager", th4, format4);
                throw new ScriptException(format4, th4);
            }
            // Catches every kind except 0, 1, 6 and 10, including the kinds that run handles.
            default: {
                Object[] objArr = new Object[2];

                objArr[0] = scriptName;
                Throwable th = (Throwable) o;

                objArr[1] = th.getMessage();
                String format = String.format("Failed to evaluate condition=[%1s] error=[%2s]", objArr);

                throw new InteractionManager.InteractionException(format, th);
            }
        }
    }

    @Override
    public final void run(View2 viewAction) {
        // The cast in each branch assumes the caller paired this kind with the matching view type;
        // a mismatch throws ClassCastException.
        int kind = this.kind;
        String scriptName = this.scriptName;
        switch (kind) {
            case 2:
                ((TorsaBexWizardView) viewAction).showErrorMessage(scriptName);
                return;
            case 4:
                ((PostView) viewAction).closeView();
                ((PostView) viewAction).showCircleName(scriptName);
                return;
            case 5:
                ((PostView) viewAction).showWarning(scriptName);
                return;
            case 8:
                ((EditorialView)viewAction).openDeeplink(scriptName);
                return;
            // Any kind other than 2, 4, 5 and 8 loads the string as a URL.
            default:
                ((PayWebView) viewAction).loadUrl(scriptName);
                return;
        }
    }

    @Override
    public final Object reduce2(Object state) {
        // Builds a new state from the old one, changing only imageUri; the incoming state object
        // is not modified here.
        JournalEditorState.Builder state2 = ((AbstractJournalEditorState) state).toBuilder();
        state2.imageUri = scriptName;
        return state2.build();
    }

    @Override
    public final void accept(Object exception) {
        // The exception argument is ignored; only the captured string is logged.
        Ln.wtf("BaseCirclePresenterImpl", "Can't find script for: [%s]", scriptName);
    }
}
