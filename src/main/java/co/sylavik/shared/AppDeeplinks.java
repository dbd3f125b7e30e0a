package co.sylavik.shared;

import com.google.common.collect.ImmutableList;

/** Deeplink hosts the app handles itself (the pay and web-pay deeplinks). */
public final class AppDeeplinks {
    public static final ImmutableList<String> HANDLED_HOSTS = ImmutableList.of("pay", "payWeb");

    private AppDeeplinks() {
    }
}
