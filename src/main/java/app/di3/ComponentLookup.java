package app.di3;

import android.content.Context;
import android.view.View;

import co.sylavik.app.ui.screen.BaseActivity;

public final class ComponentLookup {
    /**
     * Each call builds a new AppComponentImpl bound to this activity.
     */
    public static ScreenInjector getScreenInjector(BaseActivity activity) {
        return ((ScreenInjector.ActivityBinderFactory) ((ApplicationComponent) getComponent(activity.getApplicationContext()))
                .getPicassoComponent()
                .get())
                .bind(activity)
                .build();
    }

    @SuppressWarnings("unchecked")
    public static <T> T componentFromContext(Context context) {
        return (T) getComponent(context.getApplicationContext());
    }

    public static <T> T componentFromView(View view) {
        return componentFromContext(view.getContext());
    }

    /**
     * The context must implement ComponentProvider, or this throws ClassCastException.
     */
    public static Object getComponent(Context context) {
        return ((ComponentProvider) context).provideComponent();
    }

    /**
     * The component the context itself provides: an activity's screen component, or the
     * application's component for the application context. Callers cast it to what they expect.
     */
    @SuppressWarnings("unchecked")
    public static <T> T providedComponent(Context context) {
        return (T) getComponent(context);
    }
}
