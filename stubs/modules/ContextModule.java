// Stand-in for Play feature-delivery's split-install context module (internal there, under an
// obfuscated name, its getter package-private): supplies the application Context.
package modules;

import android.content.Context;

import javax.inject.Provider;

public final class ContextModule implements Provider<Context> {
    private final Context context;

    public ContextModule(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context context() {
        return context;
    }

    @Override
    public Context get() {
        return context();
    }
}
