/*
 * Supplies an immutable map from each tab to the provider that computes its badge.
 */
package co.sylavik.shared.mvp.tabs.badge;

import co.sylavik.shared.mvp.tabs.domain.model.Tab;

import com.google.common.collect.ImmutableMap;

public interface BadgeProviderMapHolder {

    ImmutableMap<Tab, TabBadgeStatusProvider> get();
}
