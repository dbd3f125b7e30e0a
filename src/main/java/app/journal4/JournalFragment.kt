package app.journal4

import reflect.l0_2
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.k_2
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.l3_2
import androidx.core.content.ContextCompat
import app.agenda.AgendaEventFactory
import app.agenda.JournalDayViewModel
import app.dashboard.ChallengeCacheHolder
import app.dashboard.ChallengeStatusHolder
import app.dashboard.ChallengeStatusSource
import app.dashboard.ChallengeStore
import app.dashboard.ChallengeSyncStore
import app.dashboard.DateUtils
import app.dashboard.JournalDependencies
import app.dashboard.JournalStateObservable
import app.dashboard.SolneZoRepo
import app.dashboard.WeekCalendarProvider
import app.date.DateLabelFormatter
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import app.journal.util.JournalUtils
import app.journal.util.ModelHolder
import app.journal.week.JournalScreen
import app.locale2.LocaleResolver
import app.repository.JournalDayNoteRepository
import camera.MultiTypeHandler
import co.sylavik.app.ui.screen.BaseFragment
import tg0.f0_2
import app.theme.AppTheme

/**
 * Hosts the journal Compose screen. The view model is built once in onCreate, so it outlives each
 * ComposeView and is refreshed on resume and on date or time broadcasts.
 */
class JournalFragment : BaseFragment() {
    override fun getLogTag(): String = "JournalFragment"
    /**
     * This is null when the fragment has no arguments or the key is absent. JournalScreen receives
     * it unchanged.
     */
    private val entryId: String? by lazy { arguments?.getString("ENTRY_ID_EXTRA") }

    private var timeChangeReceiver: TimeChangeReceiver? = null

    /**
     * Assigned in onCreate. TimeChangeReceiver and JournalEditorNavigator read it, so any access
     * before onCreate throws.
     */
    lateinit var journalMviHost: JournalDayViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws unless the hosting activity provides a ScreenInjector component.
        val screenComponent = ComponentLookup.providedComponent(activity) as ScreenInjector
        val component = screenComponent.createVideoComponent(MultiTypeHandler(this))
        val appComponent = component.appComponent
        journalMviHost = JournalDayViewModel(
            sessionClosure = MultiTypeHandler(appComponent.journalEntryRepositoryProvider.get(), 6),
            dependencies = JournalDependencies(
                challengeStore = ChallengeStore(appComponent.journalEntryRepositoryProvider.get()),
                solneZoRepo = SolneZoRepo(
                    appComponent.journalEntryRepositoryProvider.get(),
                    appComponent.journalProvider.get()
                ),
                challengeCacheHolder = ChallengeCacheHolder(
                    component.appComponentImpl.appComponent.journalProvider.get()
                ),
                journalStateObservable = JournalStateObservable(
                    component.appComponentImpl.appComponent.journalProvider.get()
                ),
                modelHolder = ModelHolder(
                    component.appComponentImpl.relativeDateFormatter()
                ),
                journalUtils = JournalUtils(),
                keywordResolver = l3_2(
                    3,
                    appComponent.localizedStringsProvider.get(),
                    appComponent.pushRouter.get()
                ),
                challengeStatusHolder = ChallengeStatusHolder(
                    journalDayStore = JournalDayNoteRepository(appComponent.featureFlags.get())
                )
            ),
            authProvider = appComponent.authProvider.get(),
            challengeSyncStore = ChallengeSyncStore(appComponent.journalEntryRepositoryProvider.get()),
            challengeStatusSource = ChallengeStatusSource(
                journalDayStore = JournalDayNoteRepository(appComponent.featureFlags.get())
            ),
            featureProvider = appComponent.featureProvider.get(),
            agendaEventFactory = AgendaEventFactory(
                authProvider = appComponent.authProvider.get(),
                dateLabelFormatter = DateLabelFormatter(
                    appComponent.accountProvider2.get(),
                    appComponent.localizedStringsProvider.get(),
                    appComponent.wakeProvider.get()
                ),
                featureProvider = appComponent.featureProvider.get(),
                weekCalendarProvider = WeekCalendarProvider(
                    todayModel = f0_2(3),
                    dateSelectionEmitter = k_2(
                        appComponent.authProvider.get(),
                        appComponent.accountProvider2.get()
                    ),
                    disposables = l0_2(0)
                ),
                localeResolver = LocaleResolver(appComponent.accountProvider2.get()),
                dateUtils = DateUtils(),
                todayModel = f0_2(3)
            )
        )
        // Refresh the journal whenever the date or the time changes.
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIME_CHANGED)
            // The receiver is not exported, so this custom action arrives only from inside the
            // app. System date and time broadcasts still arrive.
            addAction("co.thefab.mindTIME_SET")
        }
        val receiver = TimeChangeReceiver(this)
        // The receiver is registered on the context rather than the view, so it stays active from
        // onCreate until onDestroy, across view recreation.
        ContextCompat.registerReceiver(
            requireContext(),
            receiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // The receiver is kept so onDestroy unregisters the same instance that was registered.
        timeChangeReceiver = receiver
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            AppTheme {
                JournalScreen(
                    viewModel = journalMviHost,
                    entryId = entryId,
                    journalEditorNavigator = JournalEditorNavigator(this, this@JournalFragment)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This is null only if registration in onCreate never completed.
        timeChangeReceiver?.let {
            requireContext().unregisterReceiver(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Returning to the foreground always recomputes today, in addition to the broadcast-driven
        // refreshes.
        journalMviHost.refreshToday()
    }
}
