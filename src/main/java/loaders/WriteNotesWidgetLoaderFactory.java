package loaders;

import javax.inject.Provider;

/** Provides a new WriteNotesWidgetLoader on each get(); only the factory instance is shared. */
public final class WriteNotesWidgetLoaderFactory implements Provider<WriteNotesWidgetLoader> {
    @Override
    public WriteNotesWidgetLoader get() {
        return new WriteNotesWidgetLoader();
    }

    public static final class InstanceHolder {
        public static final WriteNotesWidgetLoaderFactory INSTANCE = new WriteNotesWidgetLoaderFactory();
    }
}
