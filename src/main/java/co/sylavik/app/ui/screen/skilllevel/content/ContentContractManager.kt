/*
 * Connects a fragment's lifecycle to a skill-level presenter and a goal-dialog handler, and passes
 * their callbacks on to a ContentListener and to the host activity when that activity is a
 * GoalView. On ON_START with a Fragment owner, it pulls its dependencies from the component graph
 * and, if attachOnStart is set, attaches itself to both presenters and loads the skill level by
 * key. Presenter callbacks store the current skill level, next level and ritual, which later calls
 * such as showNextLevel, showSaved, showPlacement and onAccepted read back. ON_STOP detaches it,
 * removes the observer and drops the fragment and listener references.
 */
package co.sylavik.app.ui.screen.skilllevel.content

import app.sync5.DataChangeHandler
import app.sync5.DataChangeListener
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.app.ui.screen.BaseFragment
import co.sylavik.app.ui.screen.ShareManager
import co.sylavik.app.ui.screen.ShareNavigator
import co.sylavik.shared.Ln
import co.sylavik.shared.data.Ritual
import co.sylavik.shared.data.LordeRen
import co.sylavik.shared.data.Skill
import co.sylavik.shared.data.SkillLevel
import co.sylavik.shared.data.UserHabit
import com.squareup.picasso.Picasso
import app.datetime.NowSource
import app.animation2.DurationFormatter
import app.ui.dialogs.GoalAcceptDialog
import app.ui.dialogs.GoalAcceptedDialog
import app.di3.AppComponent
import app.di3.ComponentLookup
import app.di3.ScreenInjector
import camera.MultiTypeHandler
import ritual.defaults.DefaultRitualTimeResolver
import app.content2.ContentListener
import skilllevelcallbacks.GoalAcceptDialogClickListener
import app.presenter.feature.SkillLevelPresenter
import app.presenter.feature.SkillLevelPresenterBase
import app.presenter.feature.SkillLevelScreenView
import co.sylavik.app.ui.screen.draridor.DrariDorActivity
import skilllevel.GoalView

class ContentContractManager(
    private var fragment: BaseFragment?,
    private val attachOnStart: Boolean,
    private val skillLevelId: String,
    private val dialogListener: DurationFormatter,
    private var skillLevelListener: ContentListener?
) : SkillLevelScreenView,
    DataChangeListener,
    GoalAcceptedDialog.GoalAcceptedListener,
    LifecycleObserver {

    /**
     * Set only in onStart, and only when the fragment's activity implements GoalView; while it is
     * null, the show* calls do nothing and setAlarmEnabled finishes the activity instead.
     */
    private var resultListener: GoalView? = null
    private var skillLevel: SkillLevel? = null

    /**
     * These lateinit fields are assigned only in onStart for a Fragment owner, so reading any of
     * them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var shareManager: ShareManager
    lateinit var ritualDefaultConfigsProvider: DefaultRitualTimeResolver
    lateinit var skillLevelContentPresenter: SkillLevelPresenter
    lateinit var acceptedGoalDialogPresenter: DataChangeHandler
    lateinit var dateTimeFactory: NowSource
    lateinit var picasso: Picasso

    /**
     * Resolved from the fragment on every access, so it throws once onStop has set fragment to
     * null, or if the activity is not a BaseActivity.
     */
    private val hostActivity: BaseActivity
        get() {
            return fragment!!.requireActivity() as BaseActivity
        }

    private var ritual: Ritual? = null
    private var nextSkillLevel: SkillLevel? = null

    /**
     * The listener is notified only when a next level exists; the stored levels are still updated
     * in either case.
     */
    override fun displaySkillLevel(skill: Skill, skillLevel: SkillLevel, nextSkillLevel: SkillLevel?) {
        this.skillLevel = skillLevel
        this.nextSkillLevel = nextSkillLevel
        if (nextSkillLevel != null) {
            skillLevelListener?.onDataChanged(skillLevel, nextSkillLevel)
        }
    }

    override fun showNextLevel() {
        // Routes the next level's uid through showTitle, so nothing shows if there is no next
        // level or no result listener.
        nextSkillLevel?.let { showTitle(it.uid) }
    }

    override fun showSaved() {
        // The goal is checked as well, since a stored skill level may carry no lordeRen.
        if (skillLevel != null && skillLevel!!.lordeRen != null) {
            dateTimeFactory.now()
            acceptedGoalDialogPresenter.onDataChanged(skillLevel!!.lordeRen!!)
        }
    }

    /**
     * The stored ritual supplies the ritual name that showPlacement later passes to the accept
     * dialog.
     */
    override fun showChange(ritual: Ritual?, skillLevel: SkillLevel, skillLevelGoal: SkillLevel) {
        this.ritual = ritual
        this.skillLevel = skillLevel
        if (skillLevelListener != null) {
            skillLevelListener!!.onDataChanged(skillLevel, skillLevelGoal)
        }
    }

    /**
     * Called back from GoalAcceptedDialog; a loaded skill level is shared directly, and the
     * parameterised share below runs only when none is stored yet.
     */
    override fun onAccepted() {
        if (skillLevel != null) {
            ShareNavigator.shareSkillLevel(hostActivity, skillLevel!!, true)
            return
        }

        // The cast to ShareNavigator throws ClassCastException if the injected ShareManager is
        // some other type.
        val queryParams = HashMap<String, String>()
        queryParams["utm_source"] = "app_goal_started_dialog"
        queryParams["utm_term"] = "{{SKILLTRACK_TITLE}}"

        (shareManager as ShareNavigator).share(hostActivity, "reserved_goal", queryParams)
    }

    override fun showDuration(duration: Long) {
        if (resultListener != null) {
            resultListener!!.setDuration(duration)
        }
    }

    override fun showLoading() {
        if (skillLevelListener != null) {
            skillLevelListener!!.onClear()
        }
    }

    fun getScreenName(): String {
        return fragment?.logTag ?: ""
    }

    override fun setAlarmEnabled(isSucceed: Boolean) {
        if (resultListener == null) {
            Ln.e(TAG, "ResultListener is null, fallback to finish activity")
            fragment!!.requireActivity().finish()
        } else {
            resultListener!!.showEmpty()
        }
    }

    override fun showTitle(skillLevelId: String) {
        if (resultListener != null) {
            resultListener!!.showMessage(skillLevelId)
        }
    }

    override fun showSubtitle(skillLevelId: String) {
        if (resultListener != null) {
            resultListener!!.showError(skillLevelId)
        }
    }

    override fun showPlacement(source: SkillLevelPresenterBase.SkillLevelPlacement) {
        // The !! on ritualType makes this throw unless a skill level with a lordeRen was stored
        // first by displaySkillLevel or showChange; the ritual name and title may be null.
        val dialog = GoalAcceptDialog(
            hostActivity,
            ritualDefaultConfigsProvider,
            ritual?.name,
            skillLevel?.lordeRen?.ritualType!!,
            skillLevel?.lordeRen?.title,
            dialogListener
        )
        // The click listener gets this manager, the dialog and the placement source, so clicks in
        // the dialog are handled through this view.
        dialog.clickListener = GoalAcceptDialogClickListener(this, dialog, source)
        dialog.show()
    }

    override fun openRitual(ritualId: Long) {
        hostActivity.startActivity(DrariDorActivity.createIntent(hostActivity, ritualId, false, false))
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart(lifecycleOwner: LifecycleOwner) {
        // Owners that are not Fragments are ignored, which leaves every lateinit dependency unset.
        if (lifecycleOwner is Fragment) {

            val fragment = lifecycleOwner as Fragment
            val videoComponent =
                (ComponentLookup.getComponent(fragment.activity) as ScreenInjector).createVideoComponent(MultiTypeHandler(fragment))

            val appComponent = videoComponent.appComponent
            shareManager = AppComponent.provideShareManager(appComponent)
            ritualDefaultConfigsProvider = appComponent.defaultRitualTimeResolverProvider.get()

            val apiComponent = videoComponent.appComponentImpl
            skillLevelContentPresenter = apiComponent.skillLevelPresenterProvider.get()
            acceptedGoalDialogPresenter = apiComponent.dataChangeHandlerProvider.get()
            dateTimeFactory = appComponent.nowSourceProvider.get()
            picasso = appComponent.picassoProvider.get() as Picasso

            if (fragment.activity is GoalView) {
                resultListener = fragment.activity as GoalView
            }

            // Both presenters are attached before loadByKey, so callbacks from the load have a
            // view to reach.
            if (attachOnStart) {
                skillLevelContentPresenter.attach(this)
                acceptedGoalDialogPresenter.attach(this)
                skillLevelContentPresenter.loadByKey(skillLevelId)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop(lifecycleOwner: LifecycleOwner) {
        // Removing the observer means a later ON_START does not run again, so dependencies are not
        // re-resolved and the presenters stay detached.
        lifecycleOwner.lifecycle.removeObserver(this)
        skillLevelContentPresenter.detach(this)
        acceptedGoalDialogPresenter.detach(this)
        // Clearing these references lets the fragment and listeners be released; afterwards, any
        // call that reaches hostActivity throws.
        fragment = null
        skillLevelListener = null
        resultListener = null
    }

    override fun onRecordsUpdated(lordeRen: LordeRen, ritual: Ritual, userHabits: ArrayList<*>, anyHabitAction: Boolean) {
        // The unchecked cast does not check the elements, so a list holding other types fails only
        // when the dialog reads an item.
        @Suppress("UNCHECKED_CAST")
        val goalAcceptedDialog = GoalAcceptedDialog(hostActivity, this, picasso, lordeRen, ritual, userHabits as ArrayList<UserHabit>, anyHabitAction)
        goalAcceptedDialog.show()
    }

    companion object {
        private const val TAG = "ContentContractManager"
    }
}
