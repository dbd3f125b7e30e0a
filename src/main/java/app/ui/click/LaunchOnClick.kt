package app.ui.click

import android.view.View

/** Runs [action] on every click of this view, replacing any earlier click listener. */
fun View.launchOnClick(action: () -> Unit) {
    setOnClickListener { action() }
}
