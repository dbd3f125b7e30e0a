/*
 * Suspending extension that tells the hosting AlnoTraActivity to show its hosting state, skipped
 * when no activity is attached.
 */
package app.alnotra

import co.sylavik.app.ui.screen.alnotra.AlnoTraActivity
import co.sylavik.app.ui.screen.alnotra.HostedChallengeCreatedFragment

suspend fun HostedChallengeCreatedFragment.hostedChallengeSetupCoroutine() {
    (activity as AlnoTraActivity?)?.showHostingState(true)
}
