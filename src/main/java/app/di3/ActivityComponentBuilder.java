/*
 * Two-step builder for a screen's component. bind stores the activity and rejects null, and build
 * pairs it with the app-wide AppComponent in a new AppComponentImpl.
 * ComponentLookup.getScreenInjector chains both calls.
 */
package app.di3;

import java.util.Objects;

import co.sylavik.app.ui.screen.BaseActivity;

public final class ActivityComponentBuilder implements ScreenInjector.ActivityBinderFactory {
    public final AppComponent activityBinder;
    public BaseActivity activity;

    public ActivityComponentBuilder(AppComponent activityBinder) {
        this.activityBinder = activityBinder;
    }

    @Override
    public final ActivityComponentBuilder bind(BaseActivity activity) {
        this.activity = Objects.requireNonNull(activity);
        return this;
    }

    public final AppComponentImpl build() {
        // This is reached when build runs before bind, because bind itself never stores null.
        if (activity == null) {
            throw new IllegalStateException(BaseActivity.class.getCanonicalName()
                    + " must be set");
        }
        return new AppComponentImpl(activityBinder, activity);
    }
}
