package co.sylavik.shared.mvp.deeplink.share;

import dagger.internal.Factory;

public final class ShareContentGeneratorProvider implements Factory {

    /**
     * Every call builds a new ShareDeepLinkValidator; nothing is cached.
     */
    @Override
    public final Object get() {
        return new ShareDeepLinkValidator();
    }

    public static final class InstanceHolder {
        public static final ShareContentGeneratorProvider INSTANCE = new ShareContentGeneratorProvider();
    }
}
