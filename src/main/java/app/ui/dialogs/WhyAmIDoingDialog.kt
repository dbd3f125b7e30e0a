/*
 * Shows an explanation text as HTML in a dialog. Its content view is inflated through data binding
 * in onCreate, and its close button is wired to ViewClickHandler.
 */
package app.ui.dialogs

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import co.thefab.mind.R
import app.ui.util.HtmlFormatter
import databinding.LayoutWhyAmIDoingChallengeBinding

class WhyAmIDoingDialog(context: Context, val whyInfo: String) : AlertDialog(context, 0) {

    /**
     * Assigned only in onCreate, so reading it before the dialog is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: LayoutWhyAmIDoingChallengeBinding

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding: ViewDataBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_why_am_i_doing_challenge, null, false, null)
        binding = viewBinding as LayoutWhyAmIDoingChallengeBinding
        setContentView(binding.root)

        val listener = ViewClickHandler(this, 0)
        binding.closeButton.setOnClickListener(listener)

        binding.contentLayout.visibility = View.VISIBLE
        // whyInfo is parsed as HTML, so any markup in it is rendered rather than shown as literal
        // text.
        val html = HtmlFormatter.fromHtml(whyInfo)
        binding.descriptionText.text = html
    }
}
