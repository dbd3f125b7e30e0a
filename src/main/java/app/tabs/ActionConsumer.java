/*
 * Adapts a Kotlin one-argument function to a Java Consumer, so a Kotlin lambda can go where a
 * Consumer is expected. Every id takes the same path: accept hands the object to the function and
 * discards what it returns.
 */
package app.tabs;

import java.util.function.Consumer;

import kotlin.jvm.functions.Function1;

public final class ActionConsumer implements Consumer {
    public final int id;
    public final Function1 function;

    public ActionConsumer(int i, Function1 function) {
        this.id = i;
        this.function = function;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        Function1 function = this.function;
        switch (this.id) {
            case 0:
                function.invoke(obj);
                return;
            default:
                function.invoke(obj);
                return;
        }
    }
}
