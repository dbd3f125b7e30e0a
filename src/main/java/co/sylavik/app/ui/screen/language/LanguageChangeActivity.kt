/*
 * Shows a restore-progress view while it switches the app language to the tag passed in the
 * "language" extra, then closes itself. The tag is checked against the languages of the locales
 * the language source offers. An unsupported tag becomes a failed task. Otherwise the tag is
 * stored in the user profile and set on the language manager, and a task chain runs: run all
 * operations, reload language data, fetch the language store, apply the change. Success sets
 * RESULT_OK before finishing; failure finishes without setting a result.
 */
package co.sylavik.app.ui.screen.language

import restore.showRestoreProgress
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import co.sylavik.app.ui.screen.BaseActivity
import co.sylavik.shared.Ln
import androidx.activity.compose.setContent
import java.util.stream.Collectors
import javax.inject.Inject
import app.userlanguage.ChangeLanguageSyncCallback
import app.userlanguage.ChangeUserLanguageUseCase
import app.di3.ComponentLookup
import app.di3.ComponentProvider
import app.di3.ScreenInjector
import tasks.Task
import tasks.TaskCompletionSource

class LanguageChangeActivity : BaseActivity(), ComponentProvider<Any> {

    lateinit var component: ScreenInjector

    @Inject
    lateinit var changeUserLanguageUseCase: ChangeUserLanguageUseCase

    companion object {
        const val noResultCode = Activity.RESULT_CANCELED
    }

    override fun setupActivityComponent() {
        val injector = ComponentLookup.getScreenInjector(this)
        injector.injectLanguageChangeActivity(this)
        component = injector
    }

    /**
     * Each call repeats the lookup and injection before returning the injector.
     */
    override fun provideComponent(): Any {
        setupActivityComponent()
        return component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { showRestoreProgress() }
        val useCase = changeUserLanguageUseCase
        // A missing extra throws here, so the activity fails during creation instead of finishing
        // with a result.
        val language = intent.getStringExtra("language")
                ?: throw IllegalStateException("language not provided when creating LanguageChangeActivity")

        val completionSource = TaskCompletionSource<Void>()
        val languageManager = useCase.ritualSyncer
        val task: Task<Void>
        // only languages offered by the app can be selected
        if (!languageManager.languageSource.getLocales().stream()
                        .map { it.language }
                        .collect(Collectors.toList())
                        .contains(language)) {
            Ln.e("ChangeUserLanguageUseCase", "language %s not supported", language)
            // This failed task reaches the error callback of subscribe below, which finishes
            // without setting RESULT_OK.
            task = Task.forError(IllegalArgumentException(String.format("Language %s not supported", language)))
        } else {
            Ln.i("ChangeUserLanguageUseCase", "change user language to %s", language)
            // The tag is saved and applied before the chain starts, so these writes stay in place
            // even if a later step fails.
            useCase.userProfile.storage.putString("user_appLanguage", language)
            languageManager.setLanguageTag(language)
            val syncCallback = ChangeLanguageSyncCallback(useCase, completionSource)
            // continueWithTask runs reloadLanguageData on the background executor whether runAll
            // succeeded or not; each onSuccessTask step is skipped once an earlier step fails.
            task = useCase.operationFactory.runAll()
                    .makeVoid()
                    .continueWithTask({ useCase.reloadLanguageData() }, Task.BACKGROUND_EXECUTOR)
                    .onSuccessTask { useCase.languageStore.fetchAsync() }
                    .onSuccessTask { useCase.applyLanguageChange(syncCallback, completionSource) }
        }

        // Only success sets RESULT_OK with an empty Intent; on error the caller receives the
        // activity's default canceled result.
        task.subscribe({
            setResult(Activity.RESULT_OK, Intent())
            finish()
        }, {
            finish()
        })
    }

    override fun getScreenName(): String {
        return "LanguageChangeActivity"
    }

    override fun onBackPressed() {
        // back navigation is disabled on this screen
    }

    override fun finish() {
        // finishing is driven by the language change task on this screen
        super.finish()
    }
}
