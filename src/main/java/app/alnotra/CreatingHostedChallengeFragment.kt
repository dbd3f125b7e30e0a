/*
 * Shows a hosted-challenge creation screen that starts in a loading state and can switch to an
 * error state with a retry button. onBindingCreated hides the error and shows loading. A retry
 * click sets isCreating, asks the hosting AlnoTraActivity to show the challenge start again and
 * restores loading. The error state also enables the toolbar home button, whose close icon
 * setupToolbar tints. isCreating decides whether a back press finishes the activity, and the press
 * is consumed either way.
 */
package app.alnotra

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import navigation.BackPressHandler as BackPressListener
import app.ui.click.launchOnClick
import app.ui.viewutil.setVisibleOrGone
import co.thefab.mind.R
import databinding.FragmentCreatingHostedChallengeBinding
import co.sylavik.app.ui.screen.alnotra.BaseAlnoTraFragment
import co.sylavik.app.ui.screen.alnotra.AlnoTraActivity
import co.sylavik.app.ui.views.ViewUtils

class CreatingHostedChallengeFragment : BaseAlnoTraFragment<FragmentCreatingHostedChallengeBinding>(), BackPressListener {
    /**
     * Back presses close the activity only while this is false; retry sets it true again.
     */
    @JvmField
    var isCreating = true

    override fun initBinding(binding: FragmentCreatingHostedChallengeBinding, isRecreated: Boolean) {
        super.initBinding(binding, isRecreated)
        binding as FragmentCreatingHostedChallengeBinding
        ViewUtils.setBackgroundTint(ctaColor, binding.retryButton)
    }

    override fun getLayoutId(): Int = R.layout.fragment_creating_hosted_challenge

    override fun getFragmentName(): String = "CreatingHostedChallenge"

    override fun setupToolbar(view: View) {
        super.setupToolbar(view)

        val homeIndicator =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_close)?.apply {
                setTint(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.black_two
                    )
                )
            }
        requireSupportActionBar().setHomeAsUpIndicator(homeIndicator)
    }

    override fun getToolbar(): Toolbar =
        (binding!! as FragmentCreatingHostedChallengeBinding).toolbarLayout.toolbar

    /**
     * The error text, the retry button and the toolbar home button are shown and enabled together,
     * so the close icon can be used only in the error state.
     */
    fun showError(binding: FragmentCreatingHostedChallengeBinding, show: Boolean) {
        binding.run {
            errorText.setVisibleOrGone(show)
            retryButton.setVisibleOrGone(show)
        }
        requireSupportActionBar().setDisplayHomeAsUpEnabled(show)
        requireSupportActionBar().setHomeButtonEnabled(show)
    }

    override fun onBindingCreated(binding: FragmentCreatingHostedChallengeBinding, savedInstanceState: Bundle?) {
        super.onBindingCreated(binding, savedInstanceState)
        showError(binding, false)
        showLoading(binding, true)
        // If the fragment is detached, the activity cast yields null and the restart is skipped,
        // but the views still return to loading.
        binding.retryButton.launchOnClick {
            isCreating = true
            (activity as AlnoTraActivity?)?.showChallengeStart()
            showError(binding, false)
            showLoading(binding, true)
        }
    }

    /**
     * Returning true always consumes the press, so while creating is in progress the user cannot
     * leave by pressing back.
     */
    override fun onBackPressed(): Boolean {
        if (!isCreating) {
            (activity as AlnoTraActivity?)?.finish()
        }
        return true
    }

    override fun getBackgroundImageView(): ImageView? =
        (binding as FragmentCreatingHostedChallengeBinding?)?.backgroundLayout?.backgroundImage

    companion object {
        @JvmStatic
        fun showLoading(binding: FragmentCreatingHostedChallengeBinding, visible: Boolean) {
            binding.infoText.setVisibleOrGone(visible)
            binding.progress.setVisibleOrGone(visible)
        }
    }
}
