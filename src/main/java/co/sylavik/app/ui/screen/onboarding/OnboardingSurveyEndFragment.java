/*
 * Shows the closing screen of an onboarding survey, built from an OnboardingStepEnd passed in the
 * fragment arguments. onCreate gets Picasso from the activity's component and reads the step.
 * onCreateView inflates the layout, binds the views, fills the texts and loads up to three icons.
 * onStart then plays a staggered fade-and-slide entrance for each child of the end container.
 * onCreate must run before onCreateView, because the view code reads stepEnd and picasso.
 */
package co.sylavik.app.ui.screen.onboarding;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import text.StringUtils;

import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.onboarding2.OnBoardingStepCallback;
import app.onboarding2.OnboardingFlowHost;
import app.onboarding2.StepListener;
import app.ui.dialogs.DispatchClickListener;
import app.ui.util.DimensionUtils;

import animation.AnimationInterpolators;

import camera.MultiTypeHandler;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.views.html.HtmlTextView;
import co.sylavik.shared.data.OnboardingStepEnd;

import com.squareup.picasso.Picasso;

public class OnboardingSurveyEndFragment extends BaseFragment implements StepListener {

    public OnboardingFlowHost callbacks;

    @BindView(R.id.endTitleTextView)
    TextView        endTitleTextView;
    @BindView(R.id.endTextView1)
    HtmlTextView    endTextView1;
    @BindView(R.id.imageViewIcon1)
    ImageView       imageViewIcon1;
    @BindView(R.id.imageViewIcon2)
    ImageView       imageViewIcon2;
    @BindView(R.id.imageViewIcon3)
    ImageView       imageViewIcon3;
    @BindView(R.id.endTextView2)
    HtmlTextView    endTextView2;
    @BindView(R.id.endTextView3)
    HtmlTextView    endTextView3;
    @BindView(R.id.endContinueButton)
    Button          endContinueButton;
    @BindView(R.id.endContainer)
    LinearLayout    endContainer;

    public Unbinder unbinder;
    public OnboardingStepEnd stepEnd;

    public Picasso picasso;

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public void setCallback(OnBoardingStepCallback callback) {
        callback.setLoading(true);
    }

    @Override
    public String getLogTag() {
        return "OnboardingSurveyEndFragment";
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the hosting context does not implement OnboardingFlowHost, callbacks stays null.
        if (context instanceof OnboardingFlowHost) {
            callbacks = (OnboardingFlowHost) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Picasso is taken from the component built for this fragment's activity
        picasso = (Picasso) ((ScreenInjector) ComponentLookup.getComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this)).appComponent.picassoProvider.get();

        // Needs arguments that hold an OnboardingStepEnd under the key "onboarding". With no
        // arguments, getArguments returns null and this line throws; a value of another type fails
        // the cast.
        stepEnd = (OnboardingStepEnd) getArguments().getSerializable("onboarding");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup contentView = (ViewGroup) inflater.inflate(R.layout.fragment_onboarding_survey_end, container, false);
        unbinder = ButterKnife.bind(this, contentView);

        endTitleTextView.setText(stepEnd.getTitle());
        endTextView1.setText(stepEnd.getText1());
        endTextView2.setText(stepEnd.getText2());
        endTextView3.setText(stepEnd.getText3());

        // When the button text is empty, the label defined in the layout stays.
        if (!StringUtils.isEmpty(stepEnd.getButtonText())) {
            endContinueButton.setText(stepEnd.getButtonText());
        }

        // Each icon is loaded only when its path is non-empty, and it is resized to a 62 dp square
        // converted to pixels. An empty entry leaves that ImageView as the layout set it.
        if (!StringUtils.isEmpty(stepEnd.getIcon1())) {
            picasso.load(stepEnd.getIcon1())
                          .resize(DimensionUtils.dpToPx(62), DimensionUtils.dpToPx(62))
                          .into(imageViewIcon1, null);
        }
        if (!StringUtils.isEmpty(stepEnd.getIcon2())) {
            picasso.load(stepEnd.getIcon2())
                          .resize(DimensionUtils.dpToPx(62), DimensionUtils.dpToPx(62))
                          .into(imageViewIcon2, null);
        }

        if (!StringUtils.isEmpty(stepEnd.getIcon3())) {
            picasso.load(stepEnd.getIcon3())
                          .resize(DimensionUtils.dpToPx(62), DimensionUtils.dpToPx(62))
                          .into(imageViewIcon3, null);
        }

        endContinueButton.setOnClickListener(new DispatchClickListener(this, 22));

        return contentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. Unbinding a second time throws, so this call must pair with the
        // single bind in onCreateView.
        unbinder.unbind();

    }

    @Override
    public void onStart() {
        final ViewGroup container;
        final int childCount;


        // Every child starts 10 dp below its place and fully transparent before any animation
        // begins, so no child shows in its final state first.
        container = endContainer;
        childCount = container.getChildCount();

        for (int i = 0; i < childCount; i++) {
            container.getChildAt(i).setTranslationY(DimensionUtils.dpToPx(10));
            container.getChildAt(i).setAlpha(0f);
        }

        // Child i waits i*100 ms and then runs for 300 ms. With four children, they start at 0,
        // 100, 200 and 300 ms, and the last one settles at 600 ms. This runs on every onStart, so
        // the entrance plays again whenever the fragment is started again.
        for (int i = 0; i < childCount; i++) {
            ViewPropertyAnimator animator = container.getChildAt(i).animate()
                    .setDuration(300)
                    .setStartDelay(i * 100 + 0)
                    .alpha(1f)
                    .translationY(0f);
            String tag = DimensionUtils.TAG;
            animator.setInterpolator(AnimationInterpolators.ENTER)
                    .start();
        }

        super.onStart();
    }
}
