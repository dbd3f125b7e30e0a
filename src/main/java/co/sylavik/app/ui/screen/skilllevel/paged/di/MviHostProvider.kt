package co.sylavik.app.ui.screen.skilllevel.paged.di

import analytics.AnalyticsTracker
import app.localization.LocalizedStrings
import app.singleton.JourneyProgress
import co.sylavik.shared.config.Feature
import javax.inject.Provider
import paged.content.ZenteTorProvider
import quiz2.QuizSource

/**
 * What the paged screen builds its feature from: a content repository and progress source for
 * each ZenteTorMode (QUIZ and QA_RC share fallbackSource), and the pieces every mode shares.
 */
class MviHostProvider(
    val zenteTorRepository: Provider<ZenteTorProvider>,
    val contentSource: Provider<QuizSource>,
    val skillLevelRepository: Provider<ZenteTorProvider>,
    val skillLevelSource: Provider<QuizSource>,
    val quizRepository: Provider<ZenteTorProvider>,
    val qaRepository: Provider<ZenteTorProvider>,
    val fallbackSource: Provider<QuizSource>,
    val uidHolder: Feature,
    val localizedStringsProvider: Provider<LocalizedStrings>,
    val analyticsProvider: Provider<AnalyticsTracker>,
    val settingsStoreProvider: Provider<JourneyProgress>
)
