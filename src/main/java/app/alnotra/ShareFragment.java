/*
 * Shows a challenge share screen built from a ShareConfig passed in the arguments. onCreate pulls
 * Picasso, the keyword resolver, the picture provider and the challenge presenter from the screen
 * component. onBindingCreated resolves the config's title and subtitle templates through the
 * keyword resolver and HTML, sets both button labels, and loads the challenge picture. The
 * deeplink button goes through AlnoTraClickListener, which reports shareConfig.deeplink to the
 * presenter, and the continue button calls proceed.
 */
package app.alnotra;

import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import databinding.FragmentChallengeShareBinding;

import camera.MultiTypeHandler;

import app.challenge6.ChallengePresenter;

import co.thefab.mind.R;
import co.sylavik.app.ui.screen.alnotra.BaseAlnoTraFragment;
import co.sylavik.app.ui.views.ViewUtils;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;

import com.google.android.material.button.MaterialButton;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.VideoPlayerComponent;
import app.di3.ScreenInjector;

import app.keyword.KeywordResolver;

import androidx.core.content.ContextCompat;

import share.ShareConfig;

import app.ui.util.HtmlFormatter;

public class ShareFragment extends BaseAlnoTraFragment {

    /**
     * Must be present under "shareConfig" in the arguments; onBindingCreated reads its templates
     * and texts without a null check.
     */
    public ShareConfig shareConfig;
    public ChallengePictureProvider pictureUrlBuilder;
    /**
     * Resolves keyword placeholders in the config templates; withKeyword adds the challenge
     * picture mapping before the picture template is resolved.
     */
    public KeywordResolver textFormatter;
    /**
     * Read by AlnoTraClickListener, which calls onDeeplinkOpened on it when the deeplink button is
     * tapped.
     */
    public ChallengePresenter challengeRepository;
    public Picasso picasso;

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_challenge_share;
    }

    @Override
    public final Toolbar getToolbar() {
        return ((FragmentChallengeShareBinding) binding).toolbarLayout.toolbar;
    }

    @Override
    public final ImageView getBackgroundImageView() {
        return ((FragmentChallengeShareBinding) binding).backgroundLayout.backgroundImage;
    }


    @Override
    public final void initBinding(ViewDataBinding viewDataBinding,
                                  boolean recreating) {
        FragmentChallengeShareBinding binding = (FragmentChallengeShareBinding) viewDataBinding;
        super.initBinding(binding, recreating);

        int themeTextColor = ContextCompat.getColor(requireContext(), R.color.black_two);
        binding.titleText.setTextColor(themeTextColor);

        TextView subtitleText = binding.subtitleText;
        themeTextColor = ContextCompat.getColor(requireContext(), R.color.black_two_80pc);
        subtitleText.setTextColor(themeTextColor);

        // The deeplink button is the highlighted action, with the CTA tint and white text (-1 is
        // 0xFFFFFFFF), while the continue button only gets the dark text color.
        TextView view = binding.deeplinkButton;
        int ctaColor = this.ctaColor;
        ViewUtils.setBackgroundTint(ctaColor, view);
        view.setTextColor(-1);

        TextView continueButton = binding.continueButton;
        themeTextColor = ContextCompat.getColor(requireContext(), R.color.black_two);
        continueButton.setTextColor(themeTextColor);

    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        FragmentActivity activity = getActivity();
        VideoPlayerComponent requests = ((ScreenInjector) ComponentLookup.providedComponent(activity))
                .createVideoComponent(new MultiTypeHandler(this));

        AppComponent component = requests.appComponent;
        picasso = component.picassoProvider.get();
        textFormatter = component.keywordResolverProvider.get();
        pictureUrlBuilder = component.pictureChallengeProvider.get();
        // Unlike the other three dependencies, the presenter comes from appComponentImpl instead
        // of the appComponent.
        challengeRepository = requests.appComponentImpl.challengePresenterProvider.get();

        // requireArguments throws IllegalStateException if the fragment was created without
        // arguments.
        shareConfig = (ShareConfig) requireArguments().getParcelable("shareConfig");
    }

    @Override
    public final void onBindingCreated(ViewDataBinding viewDataBinding,
                                       Bundle savedInstanceState) {
        FragmentChallengeShareBinding binding = (FragmentChallengeShareBinding) viewDataBinding;
        super.onBindingCreated(binding, savedInstanceState);

        // Each template is first run through the keyword resolver and then parsed as HTML, so
        // placeholders are replaced before any markup is interpreted.
        Spanned title = HtmlFormatter.format(textFormatter
                .resolve(shareConfig.titleTemplate));

        binding.titleText.setText(title);

        Spanned subtitle = HtmlFormatter.format(textFormatter
                .resolve(shareConfig.subtitleTemplate));
        binding.subtitleText.setText(subtitle);

        MaterialButton continueButton = binding.continueButton;
        String text = shareConfig.continueText;
        continueButton.setText(text);

        MaterialButton deeplinkButton = binding.deeplinkButton;
        text = shareConfig.deeplinkText;
        deeplinkButton.setText(text);

        // Maps {{CHALLENGE_PICTURE}} to this challenge's picture URL, so a pictureTemplate of just
        // "{{CHALLENGE_PICTURE}}" loads that URL, while other templates can embed it in a longer
        // address.
        KeywordResolver keywordResolver = textFormatter
                .withKeyword("{{CHALLENGE_PICTURE}}", pictureUrlBuilder.getUrl(challengeUid));

        text = keywordResolver.resolve(shareConfig.pictureTemplate);
        RequestCreator requestCreator = picasso.load(text);

        // NO_CACHE skips the memory cache lookup and NO_STORE keeps the result out of it, so each
        // bind fetches the picture again.
        requestCreator.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        requestCreator.error(R.drawable.img_challenge_picture_default_challenge);
        // The placeholder shows while loading, and the default challenge image replaces it if the
        // load fails.
        requestCreator.placeholder(R.drawable.background_scene_share_quote_rounded_white);

        // Passing the binding lets the callback fade in pictureView once the load succeeds.
        ShareImageLoadCallback callback = new ShareImageLoadCallback(binding);
        requestCreator.into(binding.pictureView, callback);

        // Index 1 makes AlnoTraClickListener treat this fragment as a ShareFragment
        // and report the deeplink as opened.
        View.OnClickListener clickListener = new AlnoTraClickListener(this, 1);
        deeplinkButton.setOnClickListener(clickListener);

        // The continue button needs only the fragment, so it uses the dedicated listener instead
        // of an indexed one.
        clickListener = new ShareContinueClickListener(this);
        continueButton.setOnClickListener(clickListener);
    }

    @Override
    public final String getScreenName() {
        return "ShareFragment";
    }
}
