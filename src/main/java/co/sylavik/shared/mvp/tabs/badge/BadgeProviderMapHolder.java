package co.sylavik.shared.mvp.tabs.badge;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import com.google.common.collect.j0_2;

/**
 * Source of the badge provider for each Tab.
 */
public interface BadgeProviderMapHolder {

    j0_2<Tab, TabBadgeStatusProvider> get();
}
