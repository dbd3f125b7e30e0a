/*
 * Hosts the journal screen. onCreate builds the JournalDayViewModel by hand from the screen and
 * app components, then registers a receiver that refreshes it on date or time broadcasts.
 * onCreateView hands that view model and a navigator to JournalScreen inside AppTheme. The
 * navigator and the receiver both read journalMviHost, so it must be set in onCreate before either
 * runs. onDestroy unregisters the receiver, and onResume refreshes as well.
 */
package app.journal4

import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.TaggedPair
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
import app.dashboard.JournalPhotoUrlRepository
import app.dashboard.JournalStateObservable
import app.dashboard.SolneZoRepo
import app.dashboard.WeekCalendarProvider
import app.dashboard.WeekdayNames
import app.date.DateLabelFormatter
import app.di3.ComponentLookup
import app.format.DayNumberFormatter
import app.di3.ScreenInjector
import app.journal.util.ModelHolder
import app.journal.week.JournalScreen
import app.locale2.LocaleResolver
import app.repository.JournalDayNoteRepository
import calendar.TraceClock
import camera.MultiTypeHandler
import co.sylavik.app.ui.screen.BaseFragment
import app.theme.AppTheme

class JournalFragment : BaseFragment() {
    override fun getLogTag(): String = "JournalFragment"
    /**
     * Null when the fragment has no arguments or no such key; the value is read once and passed to
     * JournalScreen.
     */
    private val entryId: String? by lazy { arguments?.getString("ENTRY_ID_EXTRA") }

    /**
     * Kept only so onDestroy can unregister the same instance; it stays null until onCreate
     * registers it.
     */
    private var timeChangeReceiver: TimeChangeReceiver? = null

    /**
     * lateinit, so reading it before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var journalMviHost: JournalDayViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The `as` cast throws ClassCastException if the activity's component is not a
        // ScreenInjector.
        val screenComponent = ComponentLookup.providedComponent(activity) as ScreenInjector
        val component = screenComponent.createVideoComponent(MultiTypeHandler(this))
        val appComponent = component.appComponent
        // Every dependency is built inline here. JournalDayNoteRepository is created twice from
        // the same database, once for ChallengeStatusHolder and once for ChallengeStatusSource,
        // and journalEntryRepositoryProvider.get() is called once per consumer.
        journalMviHost = JournalDayViewModel(
            MultiTypeHandler(appComponent.journalEntryRepositoryProvider.get(), 6),
            JournalDependencies(
                ChallengeStore(appComponent.journalEntryRepositoryProvider.get()),
                SolneZoRepo(
                    appComponent.journalEntryRepositoryProvider.get(),
                    appComponent.journalProvider.get()
                ),
                ChallengeCacheHolder(
                    component.appComponentImpl.appComponent.journalProvider.get()
                ),
                JournalStateObservable(
                    component.appComponentImpl.appComponent.journalProvider.get()
                ),
                ModelHolder(
                    component.appComponentImpl.relativeDateFormatter()
                ),
                JournalPhotoUrlRepository(appComponent.userAuthManager.get().uploadApi, appComponent.fileStorage),
                TaggedPair(
                    3,
                    appComponent.localizedStringsProvider.get(),
                    appComponent.keywordResolverProvider.get()
                ),
                ChallengeStatusHolder(
                    JournalDayNoteRepository(appComponent.database)
                )
            ),
            appComponent.nowSourceProvider.get(),
            ChallengeSyncStore(appComponent.journalEntryRepositoryProvider.get()),
            ChallengeStatusSource(
                JournalDayNoteRepository(appComponent.database)
            ),
            appComponent.featureProvider.get(),
            AgendaEventFactory(
                appComponent.nowSourceProvider.get(),
                DateLabelFormatter(
                    appComponent.languageManager,
                    appComponent.localizedStringsProvider.get(),
                    DayNumberFormatter()
                ),
                appComponent.featureProvider.get(),
                WeekCalendarProvider(
                    TraceClock(),
                    WeekdayNames(
                        appComponent.nowSourceProvider.get(),
                        appComponent.languageManager
                    ),
                    TraceClock()
                ),
                LocaleResolver(appComponent.languageManager),
                DateUtils(),
                TraceClock()
            )
        )
        // Refresh the journal whenever the date or the time changes.
        val intentFilter = IntentFilter().apply {
            addAction(Intent.ACTION_DATE_CHANGED)
            addAction(Intent.ACTION_TIME_CHANGED)
            // Besides the two system actions, this app-specific action is matched as well.
            addAction("co.thefab.mindTIME_SET")
        }
        val receiver = TimeChangeReceiver(this)
        // With RECEIVER_NOT_EXPORTED, other apps cannot deliver to this receiver, yet system date
        // and time broadcasts still arrive.
        ContextCompat.registerReceiver(
            requireContext(),
            receiver,
            intentFilter,
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
        // Assigned only after registration succeeds, so onDestroy unregisters only a receiver that
        // was actually registered.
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
        // Null if onCreate never reached registration, so nothing is unregistered in that case.
        timeChangeReceiver?.let {
            requireContext().unregisterReceiver(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from JournalEditorActivity, on top of the
        // refresh driven by broadcasts.
        journalMviHost.refreshToday()
    }
}
