package app.feedback

import android.view.View
import androidx.fragment.app.Fragment
import app.ui.util.ActivityUtils
import co.sylavik.shared.data.OnboardingQuestion
import java.util.Optional

/**
 * A tap on an onboarding question's terms text: opens the question's terms page in the web view,
 * or the default terms and privacy page when the question has none.
 */
class TermsClickListener(private val fragment: Fragment, private val question: OnboardingQuestion) : View.OnClickListener {
    override fun onClick(view: View) {
        val termsUrl = question.termsUrl
        ActivityUtils.openWebview(fragment.requireActivity(), Optional.ofNullable(termsUrl?.takeIf { it.isNotBlank() }))
    }
}
