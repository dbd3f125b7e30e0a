/*
 * Implements the editor view contract on top of JournalEditorActivity by turning view requests
 * into activity actions. These actions are a camera permission prompt or the app settings page,
 * launching scripted screens, and finishing with or without an entry id result. Merged journal
 * photos are produced in the background before their result is returned.
 */
package co.sylavik.app.ui.screen.journaleditor

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

import co.sylavik.app.ui.screen.congrat.ScreenFromScriptActivity
import co.sylavik.shared.ruleengine.data.congrat.Screen

import app.util.suspendTask
import tasks.Task

import app.journal.camera.JournalEditorView

import journalphotos.MergeJournalPhotosTask

class JournalEditorCallbacks(
    val activity: JournalEditorActivity,
) : JournalEditorView {

    override fun dismiss() {
        val cameraMviHost = activity.cameraMviHost
        val pictureState = cameraMviHost.container.state
        // When shouldShowCameraAccessDenied is true, this opens the app details settings page in a
        // new task; otherwise it requests CAMERA with the code that onRequestPermissionsResult
        // checks.
        if (pictureState.shouldShowCameraAccessDenied()) {
            // on doit renvoyer le user sur les settings, manuellement
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", "co.thefab.mind", null))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        } else {
            // Sinon on peut réclamer une permission
            activity.requestPermissions(arrayOf(Manifest.permission.CAMERA), 76302)
        }

    }

    override fun showScreen(screen: Screen) {
        activity.startActivity(ScreenFromScriptActivity.IntentBuilder.createIntent(activity, screen))
    }

    override fun showMessage(entryId: String) {
        val result = Intent()
        // The caller receives the id under ENTRY_ID_EXTRA with RESULT_OK.
        result.putExtra("ENTRY_ID_EXTRA", entryId)
        this.activity.setResult(Activity.RESULT_OK, result)
        this.activity.finish()
    }

    override fun showLoading() {
        activity.supportNavigator.showSupport(activity, false)
    }

    override fun hideLoading() {
        activity.finish()
    }

    override fun showDialog(title: String, message: String) {
        // The merge result goes to showMessage on the UI thread, which returns it as the entry id
        // and finishes the activity.
        suspendTask(MergeJournalPhotosTask(title, message, activity.journalPhotosMerger, activity.applicationContext))
            .continueWith({ merge ->
                this.showMessage(merge.result)
            }, Task.UI_THREAD_EXECUTOR)
    }
}
