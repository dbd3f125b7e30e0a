/*
 * Reacts to remote config fetches for one provider: a successful fetch starts a background
 * SkillLevelBackgroundCall with that provider, and a failed fetch does nothing.
 */
package app.ruleengine;

import app.config4.RemoteConfigStore;

import app.presenter.feature.SkillLevelBackgroundCall;

import tasks.Task;

public final class ConfigUpdateListener implements RemoteConfigStore.ConfigListener {

    public final RuleEngineObjectProvider provider;

    public ConfigUpdateListener(RuleEngineObjectProvider provider) {
        this.provider = provider;
    }

    @Override
    public final void onConfigFetched(boolean isSuccess) {
        if (isSuccess) {
            Task.callInBackground(new SkillLevelBackgroundCall(provider, 6));
        }
    }
}
