package co.sylavik.app.ui.screen.draridor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.WindowCompat
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import co.sylavik.app.ui.screen.BaseActivity

/**
 * Shows one ritual in DrariDorFragment. The intent's extras become the fragment's arguments, so
 * the fragment finds "ritualId" and "showAddTodoHabit" there.
 */
class DrariDorActivity : BaseActivity(), ComponentProvider<ScreenInjector> {

    @JvmField
    var activityComponent: ScreenInjector? = null

    override fun setupActivityComponent() {
        // Guarded so that the call from provideComponent injects only once.
        if (activityComponent == null) {
            val component = ComponentLookup.getScreenInjector(this)
            activityComponent = component
            component.injectDrariDorActivity(this)
        }
    }

    override fun provideComponent(): ScreenInjector? {
        setupActivityComponent()
        return activityComponent
    }

    override fun getScreenName(): String {
        return "DrariDorActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment draws its header under the status bar and sizes it from the window's top
        // inset, so the decor hands the insets on instead of fitting them.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            val fragment = DrariDorFragment()
            fragment.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, fragment)
                .commit()
        }
    }

    companion object {
        /**
         * showAddTodoHabit makes the fragment offer a habit to add once the ritual is shown.
         * fromAlarm is kept as an extra for screens that want to know the ritual was opened from
         * its alarm.
         */
        @JvmStatic
        fun createIntent(context: Context, ritualId: Long, showAddTodoHabit: Boolean, fromAlarm: Boolean): Intent {
            val intent = Intent(context, DrariDorActivity::class.java)
            intent.putExtra("ritualId", ritualId)
            intent.putExtra("showAddTodoHabit", showAddTodoHabit)
            intent.putExtra("fromAlarm", fromAlarm)
            return intent
        }
    }
}
