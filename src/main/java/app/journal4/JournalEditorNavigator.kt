/*
 * Turns journal screen clicks into navigation. A date-time click lays a Compose note dialog over
 * the activity's decor view, and that dialog saves the note through the fragment's journalMviHost
 * in the background. Date and entry clicks start JournalEditorActivity, with create or edit
 * parameters under one shared extra key.
 */
package app.journal4

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import app.capture.MultiActionCallback
import app.coaching7.CoachingActionDispatcher
import app.journal.week.JournalScreenListener
import app.tasks3.TaskCallable
import callbacks.Consumer2
import co.sylavik.app.ui.screen.journaleditor.JournalEditorActivity
import co.sylavik.app.ui.screen.journaleditor.JournalEditorInitParams
import org.joda.time.LocalDate
import journal.JournalDayNoteModel
import note.AddNoteDialogContent
import org.joda.time.DateTime
import tasks.Task as Task2

internal class JournalEditorNavigator(
    private val composeView: ComposeView,
    private val fragment: JournalFragment
) : JournalScreenListener {
    /**
     * The dialog goes into the window's decor view rather than this class's composeView, so it
     * covers the whole activity until dismiss removes it.
     */
    override fun onDateTimeEntryClicked(date: String, dateTime: DateTime) {
        fragment.apply {
            val composeContainer = requireActivity().window.decorView as ViewGroup
            // This local composeView shadows the constructor property; inside apply, `this` in
            // dismiss is this dialog view, so only the dialog is removed.
            val composeView = ComposeView(requireContext()).apply {
                setContent {
                    // setNote wraps the text in a JournalDayNoteModel with id "-1" and the clicked
                    // dateTime, and runs TaskCallable on it in the background; the result goes to
                    // MultiActionCallback with the host and dateTime, and CoachingActionDispatcher
                    // is the second subscribe argument.
                    AddNoteDialogContent(
                        date = date,
                        setNote = { newNote ->
                            val host = journalMviHost
                            val model = JournalDayNoteModel("-1", newNote, dateTime)
                            Task2.callInBackground(TaskCallable(8, host.mapper, model))
                                .subscribe(
                                    Consumer2<Any?> { savedId -> MultiActionCallback(28, host, dateTime).onEvent(savedId) },
                                    CoachingActionDispatcher(29)
                                )
                        },
                        dismiss = {
                            composeContainer.removeView(this)
                        }
                    )
                }
            }
            composeContainer.addView(composeView)
        }
    }

    /**
     * entryType may be null and is passed on unchanged.
     */
    override fun onDateEntryClicked(entryType: String?, date: LocalDate) {
        val params =
            JournalEditorInitParams.CreateNewEntry(entryType = entryType, date = date)
        val context = composeView.context
        val intent = Intent(context, JournalEditorActivity::class.java)
        // Both launch methods put their parameters under this same key.
        intent.putExtra("JOURNAL_EDITOR_INIT_PARAMS_KEY", params)
        composeView.context.startActivity(intent)
    }

    override fun onEntryClicked(entryId: String) {
        val params = JournalEditorInitParams.EditEntry(entryId = entryId)
        val context = composeView.context
        val intent = Intent(context, JournalEditorActivity::class.java)
        intent.putExtra("JOURNAL_EDITOR_INIT_PARAMS_KEY", params)
        composeView.context.startActivity(intent)
    }
}
