package co.sylavik.shared.mvp.deeplink.share;

import qc0.d_2;

public final class ShareContentGeneratorProvider implements d_2 {

    /**
     * Every call builds a new ShareComponent; nothing is cached.
     */
    @Override
    public final Object get() {
        return new ShareComponent();
    }

    public static final class InstanceHolder {
        public static final ShareContentGeneratorProvider INSTANCE = new ShareContentGeneratorProvider();
    }
}
