/*
 * Shows one skill as a scrolling list of its levels under a collapsing colored header. In onCreate
 * it gets its presenter and Picasso from a component built on the activity's ScreenInjector. In
 * onCreateView it attaches the presenter and asks it to load the skill id from the arguments. The
 * presenter calls back showSkill, which fills the adapter, loads and tints the header image and
 * icon, and installs a 208dp spacer as the list header. List scrolling then drives updateHeader;
 * onDestroyView unbinds the views and detaches the presenter.
 */
package co.sylavik.app.ui.screen.skill;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.dispatch5.CallbackAdapter2;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.BaseFragment;
import co.sylavik.app.ui.screen.ShareListener;
import co.sylavik.app.ui.screen.dravovio.DravoVioActivity;
import co.sylavik.shared.data.Skill;
import co.sylavik.shared.data.DravoVio;
import co.sylavik.shared.util.MiscUtils;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import androidx.core.content.ContextCompat;

import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;

import camera.MultiTypeHandler;

import java.util.ArrayList;

import kotlin.Unit;

import presentation.SkillPresenter;
import presentation.SkillView;

import scroll.MotivatorView;
import com.github.ksoichiro.android.observablescrollview.ScrollState;

import app.storage2.UiStorage;

import toolbar.ToolbarUtils;

import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;

import androidx.core.view.ViewCompat;

public class SkillFragment extends BaseFragment implements SkillView, MotivatorView {

    @BindView(R.id.skillListView)
    ObservableListView skillListView;

    @BindView(R.id.skillListImageView)
    ImageView skillListImageView;

    @BindView(R.id.skillListHeaderImageView)
    ImageView skillListHeaderImageView;

    @BindView(R.id.skillListImageViewContainer)
    FrameLayout skillListImageViewContainer;

    public Unbinder unbinder;

    /**
     * Set only when the attached context implements ShareListener. Otherwise it stays null and
     * title updates are skipped.
     */
    public ShareListener host;

    /**
     * Looked up in the activity's layout, not the fragment's, because the bar belongs to the host
     * screen.
     */
    public View headerBar;

    /**
     * Replaced on each showSkill. Its measured height is the scroll distance over which the header
     * collapses.
     */
    public Space headerSpace;
    /**
     * Created in showSkill. updateHeader changes its alpha, so updateHeader needs showSkill to
     * have run first.
     */
    public ColorDrawable headerBackground;

    public SkillLevelAdapter adapter;

    public SkillPresenter presenter;
    public String skillId;
    /**
     * Top system inset in pixels, delivered by ToolbarUtils.onTopInset and subtracted from the
     * header image's travel in updateHeader.
     */
    public int headerOffset;
    public Picasso picasso;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ShareListener) {
            host = (ShareListener) context;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Builds a per-fragment component whose handler wraps this fragment, then pulls the
        // presenter and Picasso instance from it.
        VideoPlayerComponent videoPlayerComponent = ((ScreenInjector) ComponentLookup.getComponent(getActivity())).createVideoComponent(new MultiTypeHandler(this));
        this.presenter = videoPlayerComponent.appComponentImpl.skillPresenterProvider.get();
        this.picasso = (Picasso) videoPlayerComponent.appComponent.picassoProvider.get();
        UiStorage artifactUiStorage = videoPlayerComponent.appComponent.uiStorage;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding, then lets ButterKnife fill the annotated fields. The
        // returned unbinder is kept so onDestroyView can clear them.
        View view = DataBindingUtil.inflate(inflater, R.layout.fragment_skill, container, false, null).getRoot();

        unbinder = ButterKnife.bind(this, view);

        // Attached before the skill is requested below, so the presenter has a view to call back
        // into.
        presenter.attachView(this);

        headerBar = getActivity().findViewById(R.id.headerbar);

        // SkillActivity supplies "skillId" as an argument. Without arguments, skillId keeps its
        // previous value.
        if (getArguments() != null) {
            skillId = getArguments().getString("skillId");
        }
        // The adapter starts empty and is filled by showSkill or setLevels.
        adapter = new SkillLevelAdapter(getActivity(), new ArrayList<>(), new CallbackAdapter2(this, 25));

        presenter.loadSkill(skillId);
        // Each time the top inset is reported, it is stored and used to shift the icon container.
        ToolbarUtils.onTopInset(view, top -> applyScrollOffset(this, top));
        return view;
    }

    @Override
    public final void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        presenter.detachView(this);
    }

    @Override
    public final String getLogTag() {
        return "SkillFragment";
    }

    //region Views

    public static Unit applyScrollOffset(SkillFragment skillFragment, Integer integer) {
        skillFragment.headerOffset = integer;
        FrameLayout imageViewContainer = skillFragment.skillListImageViewContainer;
        int offset = integer / 2;
        ToolbarUtils.setTopMargin(offset, imageViewContainer);
        return Unit.INSTANCE;
    }

    @Override
    public final void showSkill(Skill skill, ArrayList skillLevels, int goalsCount) {
        if (host != null) {
            // The skill title goes to the host, which shows it in the toolbar.
            host.onShare(skill.get(Skill.titleProperty), null, false);
        }

        // Same update as setLevels: the row at index goalsCount becomes the one whose glow
        // animates.
        adapter.levels = skillLevels;
        adapter.selectedPosition = goalsCount;
        adapter.notifyDataSetChanged();

        int color = ColorUtils.parseColor(0, skill.getColor());
        // The overlay is the skill color shaded by 0.9 and given an alpha factor of 0.5, then laid
        // over the header image as a color filter.
        int colorWithLight = ColorUtils.shadeColor(0.9f, color);
        int overlayColor = ColorUtils.withAlpha(0.5f, colorWithLight);

        skillListHeaderImageView.setColorFilter(overlayColor);
        RequestCreator headerRequest = picasso.load(skill.getDravoVio().getImage());
        headerRequest.fit();
        headerRequest.centerCrop();
        // Picasso neither reads the image from its memory cache nor stores it there, so every
        // showSkill loads it again.
        headerRequest.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        headerRequest.into(skillListHeaderImageView, null);
        headerBackground = new ColorDrawable(color);
        headerBar.setBackground(headerBackground);

        RequestCreator iconRequest = picasso.load(skill.getIcon());
        iconRequest.fit();
        iconRequest.memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE);
        iconRequest.into(skillListImageView, null);
        Drawable iconDrawable = ContextCompat.getDrawable(getActivity(), R.drawable.background_oval_white);
        // SRC_ATOP tints only the oval's opaque pixels, giving a skill-colored disc behind the
        // icon.
        iconDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        skillListImageViewContainer.setBackground(iconDrawable);

        // showSkill can run more than once, for example on a reload after an activity result.
        // Removing the old spacer keeps the list from gaining a header per call.
        if (headerSpace != null) {
            skillListView.removeHeaderView(headerSpace);
        }
        headerSpace = new Space(getActivity());
        // Width -1 is MATCH_PARENT. The height is 208dp converted to pixels, and the spacer is
        // added as a non-selectable header.
        AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(-1, DimensionUtils.dpToPx(208));
        headerSpace.setLayoutParams(layoutParams);
        skillListView.addHeaderView(headerSpace, null, false);
        // The header is added before setAdapter, which older ListView versions require.
        skillListView.setAdapter(adapter);
        skillListView.setScrollViewCallbacks(this);

        // Puts the header into its unscrolled state: transparent bar, full-size icon and image in
        // place.
        updateHeader(0);
    }

    /**
     * Refreshes only the rows, leaving the header, images and spacer untouched.
     */
    @Override
    public final void setLevels(int goalsCount, ArrayList skillLevels) {
        adapter.levels = skillLevels;
        adapter.selectedPosition = goalsCount;
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onScrollChanged(int scrollY, boolean firstScroll) {
        updateHeader(scrollY);
    }

    // Fades in and elevates the header bar, shrinks the icon and moves the header image with the scroll.
    public final void updateHeader(int scrollY) {
        // The anchor is the spacer height minus the bar height. The fade fraction is scrollY
        // clamped to [0, anchor] and divided by anchor, and stays 0 before layout while heights
        // are 0. For example, with a 624px spacer and a 168px bar the anchor is 456, so scrollY
        // 228 gives 0.5 and alpha 127.
        int headerAnchor = headerSpace.getHeight() - headerBar.getHeight();

        float headerAlpha = 0f;

        if (scrollY > 0 && headerAnchor > 0) {
            headerAlpha = ((float) Math.min(Math.max(scrollY, 0), headerAnchor) / headerAnchor);
        }
        int alpha = (int) (255f * (headerAlpha));

        headerBackground.setAlpha(alpha);
        headerBar.setBackground(headerBackground);

        // Elevation is raised only when the bar is fully opaque. Comparing first avoids resetting
        // an unchanged value on every scroll event.
        if (headerAlpha == 1) {
            if (ViewCompat.getElevation(headerBar) != getResources().getDimension(R.dimen.headerbar_elevation))
                ViewCompat.setElevation(headerBar, getResources().getDimension(R.dimen.headerbar_elevation));
        } else {
            if (ViewCompat.getElevation(headerBar) != 0)
                ViewCompat.setElevation(headerBar, 0);
        }

        // Scale is 1 - 1.5 × fraction, clamped to [0, 1]. It reaches 0 at two thirds of the
        // anchor; a fraction of 0.5 gives 0.25.
        skillListImageViewContainer.setScaleX(MiscUtils.clamp(1 - 1.5f * headerAlpha, 0, 1));
        skillListImageViewContainer.setScaleY(MiscUtils.clamp(1 - 1.5f * headerAlpha, 0, 1));

        // The image moves up by the fraction times the spacer height minus the inset. With a 624px
        // spacer, a 72px inset and a fraction of 0.5, that is -276px.
        int heightOffset = (headerSpace.getHeight() - headerOffset);
        skillListHeaderImageView.setTranslationY(-headerAlpha * heightOffset);
    }

    @Override
    public final void onDataCleared() {
        //do nothing
    }

    //endregion

    @Override
    public final String getScreenName() {
        return "SkillFragment";
    }

    //region Actions
    @Override
    public final void openDravoVio(DravoVio dravoVio) {
        // Opens the DravoVio screen for the given item's uid.
        Intent dravoVioIntent = DravoVioActivity.newIntent(getActivity(), dravoVio.getUid());
        startActivity(dravoVioIntent);
    }

    //endregion
}
