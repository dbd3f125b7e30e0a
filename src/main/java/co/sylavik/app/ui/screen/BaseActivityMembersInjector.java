/*
 * Static setters that store each BaseActivity dependency straight into its field, which is
 * reachable because the class shares the package. Each one assigns its argument as given, null
 * included, with no check. BaseActivity.onCreate runs setupActivityComponent before anything reads
 * these fields.
 */
package co.sylavik.app.ui.screen;

import android.content.Context;

import co.sylavik.app.ui.screen.feedback.SupportNavigator;

import app.feed5.QaManager;
import analytics.AnalyticsTracker;
import backup.restore.RestoreController;
import ads.AdProvider;

public final class BaseActivityMembersInjector {
    /**
     * activityContext is the only field that checkActivityInjection verifies after injection.
     */
    public static void injectActivityContext(BaseActivity instance, Context activityContext) {
        instance.activityContext = activityContext;
    }

    public static void injectAdProvider(BaseActivity instance, AdProvider adProvider) {
        instance.adProvider = adProvider;
    }

    public static void injectAnalytics(BaseActivity instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void injectBackupRestoreUseCase(BaseActivity instance, RestoreController backupRestoreUseCase) {
        instance.backupRestoreUseCase = backupRestoreUseCase;
    }

    public static void injectQaManager(BaseActivity instance, QaManager qaManager) {
        instance.qaManager = qaManager;
    }

    public static void injectSupportNavigator(BaseActivity instance, SupportNavigator supportNavigator) {
        instance.supportNavigator = supportNavigator;
    }
}
