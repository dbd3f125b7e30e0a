package app.sound;

import inject.Provider2;

public final class MediaPlayerProvider implements Provider2 {

    public static final class InstanceHolder {
        public static final MediaPlayerProvider INSTANCE = new MediaPlayerProvider();
    }

    /**
     * Each call returns a new MusicHandler.
     */
    @Override
    public final Object get() {
        return new MusicHandler();
    }
}
