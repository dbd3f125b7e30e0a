/*
 * Checks SkuPrefixMatcher against product ids, built under Robolectric from the real
 * SubscriptionKeys, device info provider and language manager. Ids that start with the hyphenated
 * prefix match, and isMonthly tells a monthly subscription from an annual one.
 */
package app.purchase;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.language.LanguageManager;
import app.language.LocaleResolver;
import app.support3.AndroidDeviceInfoProvider;
import localization.AppLocaleProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SkuPrefixMatcherTest {
    private final SkuPrefixMatcher matcher = new SkuPrefixMatcher(new SubscriptionKeys(new AndroidDeviceInfoProvider(
            ApplicationProvider.getApplicationContext(), new LanguageManager(new AppLocaleProvider(), new LocaleResolver() { }))));

    @Test
    public void itemSeriesAndAlternativeSubscriptionProductsMatchByPrefix() {
        // Both a subscription id and an item-series id share the prefix and must match.
        assertTrue(matcher.matchesSku("mind-subs-monthly"));
        assertTrue(matcher.matchesSku("mind-item-7"));
        assertTrue(matcher.isMonthly("mind-subs-monthly"));
        assertFalse(matcher.isMonthly("mind-subs-annual"));
    }

    @Test
    public void otherProductsAndOtherCasesDoNotMatch() {
        // Dots in place of hyphens and an upper-case prefix must both fail, so the match is exact
        // and case-sensitive.
        assertFalse(matcher.matchesSku("mind.subs.monthly"));
        assertFalse(matcher.matchesSku("MIND-subs-monthly"));
        // An id outside the prefix is not monthly, even though it ends in "monthly".
        assertFalse(matcher.isMonthly("other.monthly"));
    }
}
