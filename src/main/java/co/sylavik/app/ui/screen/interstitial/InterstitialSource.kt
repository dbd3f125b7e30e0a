/*
 * Serializable sealed type that tells the interstitial screen whether its content comes from an
 * onboarding step or from an InterstitialScreenConfig.
 */
package co.sylavik.app.ui.screen.interstitial

import co.sylavik.shared.data.OnboardingStepInterstitial
import co.sylavik.shared.ruleengine.data.InterstitialScreenConfig

import java.io.Serializable

sealed class InterstitialSource : Serializable {

    data class OnboardingStep(val onboardingStepInterstitial: OnboardingStepInterstitial) : InterstitialSource()
    data class Config(val interstitialScreenConfig: InterstitialScreenConfig) : InterstitialSource()
}
