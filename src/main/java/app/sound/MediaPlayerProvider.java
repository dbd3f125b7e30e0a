/*
 * Dagger provider that returns a new MusicHandler on each get(), so each caller gets its own
 * player; the provider itself is the stateless InstanceHolder.INSTANCE.
 */
package app.sound;


public final class MediaPlayerProvider implements dagger.internal.Provider {

    public static final class InstanceHolder {
        public static final MediaPlayerProvider INSTANCE = new MediaPlayerProvider();
    }

    @Override
    public final Object get() {
        return new MusicHandler();
    }
}
