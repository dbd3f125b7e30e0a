/*
 * Runs the stored script through evaluateJavascript on the bridge's c, with no callback for the
 * result. Any Throwable raised by that call is caught here, so run itself returns normally.
 */
package webbridge;

import com.ironsource.sdk.b.b_2;

public final class JavascriptEvaluationTask implements Runnable {
    public final b_2 bridge;

    public final String script;

    public JavascriptEvaluationTask(b_2 bridge, String script, String displayMessage) {
        this.bridge = bridge;
        this.script = script;
    }

    @Override
    public final void run() {
        b_2 bridge = this.bridge;
        try {
            bridge.c.evaluateJavascript(this.script, null);
        } catch (Throwable th) {
            String str = bridge.e;
        }
    }
}
