/*
 * Each get returns a new ActivityComponentBuilder over the same AppComponent, so a bound activity
 * is never shared between screens.
 */
package app.di3;

import util.supplier.Supplier2;

public final class ComponentBuilderProvider implements Supplier2 {
    public final AppComponent appComponent;

    public ComponentBuilderProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new ActivityComponentBuilder(appComponent);
    }
}
