/*
 * Shows a two-column grid of super powers for a challenge, driven by a presenter through the
 * SuperPowerListView callbacks. onCreate gets the presenter and picture provider from the
 * injection component, reads an optional superPowerId argument and builds the view model.
 * onReadActivityData supplies feedId and fromOnboarding, and onBindingCreated attaches the view
 * and starts loading. The presenter then calls back with the list, the selection, the minimum
 * count, a power to open or an empty state. The selected count and the minimum count feed the
 * options-menu counter, which is redrawn through invalidateOptionsMenu.
 */
package co.sylavik.app.ui.screen.alnotra.superpower;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.ui.dialogs.ClickDispatcher;

import co.sylavik.app.R;
import co.sylavik.app.ui.screen.alnotra.BaseAlnoTraFragment;
import co.sylavik.app.ui.screen.alnotra.AlnoTraActivity;
import co.sylavik.shared.config.challenge.picture.ChallengePictureProvider;
import co.sylavik.shared.data.superpower.SuperPower;
import co.sylavik.shared.util.RuntimeAssert;

import com.evernote.android.state.State;

import databinding.IncludeOnboardingBoldCtaBinding;
import databinding.FragmentSuperPowerListBinding;

import app.di3.AppComponent;
import app.di3.ComponentLookup;
import app.di3.ScreenInjector;
import app.di3.VideoPlayerComponent;

import app.capture.TaskDispatcher;

import app.inappmessage.FragmentNavigator;
import app.inappmessage.InAppMessageBuilder;

import camera.MultiTypeHandler;

import text.StringUtils;

import superpowerlist.AppBarOffsetListener;
import superpowerlist.SuperPowerClickListener;
import superpowerlist.SuperPowerDialogListener;

import app.superpower2.SuperPowerListPresenterBase;
import app.superpower2.SuperPowerListView;

import app.ui.util.ColorUtils;
import app.ui.util.DimensionUtils;

import viewmodels.SuperPowerListViewModel;
import viewmodels.SuperPowerViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

public class SuperPowerListFragment extends BaseAlnoTraFragment implements SuperPowerListView {
    /**
     * Holds 4 dp already converted to pixels, computed once when the class loads.
     */
    public static final float CARD_MARGIN_DP = DimensionUtils.dpToPx(4);

    /**
     * Set from the arguments only on a fresh creation. After the list loads, it is passed to the
     * presenter for validation.
     */
    @State
    String superPowerId;

    /**
     * Recorded each time a dialog opens, so onActivityResult knows which power to delete.
     */
    @State
    String lastOpenedSuperPower;

    public SuperPowerListViewModel viewModel;

    /**
     * May be null. The dialog macro replaces null with "" and loadChallenge receives it wrapped in
     * an Optional.
     */
    public String feedId;

    public SuperPowerListPresenterBase presenter;
    public ChallengePictureProvider pictureProvider;
    public SuperPowerDialogListener dialogListener;
    public boolean fromOnboarding;

    @Override
    public final CtaViewsHolder getCTAViewsHolder() {
        IncludeOnboardingBoldCtaBinding cta = ((FragmentSuperPowerListBinding) this.binding).cta;
        return new CtaViewsHolder(cta.ctaLayout, cta.ctaButton);
    }

    @Override
    public final String getScreenName() {
        return "SuperPowerListFragment";
    }

    @Override
    public final String getFragmentName() {
        return "SuperPowerListFragment";
    }

    @Override
    public final Toolbar getToolbar() {
        FragmentSuperPowerListBinding binding = (FragmentSuperPowerListBinding) this.binding;
        return binding.toolbarLayout.toolbar;
    }

    @Override
    public final void onReadActivityData(AlnoTraActivity activity) {
        super.onReadActivityData(activity);
        feedId = activity.getSolneZoFeedIdToShare();
        fromOnboarding = activity.isSingleStepDisplay();
    }

    @Override
    public final void initBinding(ViewDataBinding binding, boolean isDarkTheme) {
        super.initBinding(binding, isDarkTheme);

        FragmentSuperPowerListBinding superPowerListBinding = (FragmentSuperPowerListBinding) binding;
        superPowerListBinding.appBar.setBackgroundColor(backgroundColor);
        int textColorPrimary = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.black_two);
        superPowerListBinding.collapsingToolbar.setCollapsedTitleTextColor(textColorPrimary);
        superPowerListBinding.collapsingToolbar.setExpandedTitleColor(textColorPrimary);
        int textColorSecondary = androidx.core.content.ContextCompat.getColor(requireContext(), R.color.black_two_80pc);
        superPowerListBinding.description.setTextColor(textColorSecondary);
        superPowerListBinding.subtitle.setTextColor(textColorSecondary);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.fragment_super_power_list;
    }

    @Override
    public final void showProgress(int count) {
        // Invalidating the menu reruns onCreateOptionsMenu and onPrepareOptionsMenu, which set the
        // counter's visibility and text from this value.
        viewModel.minimumPowerNumber = count;
        requireActivity().invalidateOptionsMenu();
    }

    @Override
    public final void showChallengeName(String superPowerId) {
        // Linear search by id. For example, with items [a, b] and id "b", the second item opens
        // and the method returns.
        ArrayList items = viewModel.items;
        for (Object item : items) {
            if (item instanceof SuperPowerViewModel) {
                SuperPowerViewModel superPowerViewModel = (SuperPowerViewModel) item;
                if (Objects.equals(superPowerViewModel.id, superPowerId)) {
                    openSuperPower(superPowerViewModel);
                    return;
                }
            }
        }
        // Reached only when no item has the id; the message lists every item to help diagnose the
        // mismatch.
        throw new IllegalStateException("Couldn't match superPowerId to SuperPowerViewModel. Something is not right. superPowerId="
                + superPowerId + ", items=" + StringUtils.join(", ", items));
    }

    public final void openSuperPower(SuperPowerViewModel superPowerViewModel) {
        // Tracking happens and the id is stored before the dialog is built, so both are done even
        // if showing the dialog fails.
        presenter.trackSuperPowerOpened(superPowerViewModel.id);
        lastOpenedSuperPower = superPowerViewModel.id;
        // Created lazily once and reused for every dialog this fragment opens.
        if (dialogListener == null) {
            dialogListener = new SuperPowerDialogListener(this);
        }
        InAppMessageBuilder messageBuilder = new InAppMessageBuilder(new FragmentNavigator(this));
        messageBuilder.navigator = dialogListener;
        // An inner-class instance, so the dialog is tied to this builder and its navigator.
        InAppMessageBuilder.MessageDialog messageDialog = messageBuilder.new MessageDialog(superPowerViewModel.inAppMessage);
        messageDialog.eventCallback = new TaskDispatcher(3, this, superPowerViewModel);
        // Placeholders in the message text are replaced with these values. A missing feed id
        // becomes an empty string instead of null.
        HashMap macroMap = new HashMap<>();
        macroMap.put("{{SKILLTRACK_ID}}", challengeUid);
        macroMap.put("{{FEED_ID}}", feedId != null ? feedId : "");
        macroMap.put("{{CHALLENGE_PICTURE}}", pictureProvider.getUrl(challengeUid));
        messageDialog.withMappings(macroMap);
        messageDialog.show();
    }

    @Override
    public final void showSuperPowerList(List superPowers) {
        androidx.databinding.ObservableArrayList items = viewModel.items;
        // A second call crashes debug builds. In other builds the old items are cleared, so the
        // list is replaced, not appended to.
        if (!items.isEmpty()) {
            RuntimeAssert.crashInDebug("setItems() should be called only once on the view model");
            items.clear();
        }
        ArrayList newItems = new ArrayList<>();
        for (SuperPower power : (List<SuperPower>) superPowers) {
            int color = ColorUtils.parseColor(0, power.getBackgroundColor());
            newItems.add(new SuperPowerViewModel(power.getId(), power.getTitle(), color, power.isRecommended(),
                    power.getImageSrc(), power.isLocked(), power.getInAppMessage()));
        }
        // Adds every item in one call after building them all, rather than one addition per item.
        items.addAll(newItems);
        // Validation runs only once the items exist, because showChallengeName searches
        // viewModel.items and throws when nothing matches.
        if (StringUtils.isNotEmpty(superPowerId)) {
            presenter.validateSuperPower(superPowerId);
        }
    }

    @Override
    public final void showEmptyState() {
        // Inside onboarding, the host switches to its hosting state; otherwise the whole activity
        // closes.
        if (fromOnboarding) {
            final AlnoTraActivity activity = (AlnoTraActivity) getHostActivity();
            if (activity != null) {
                activity.showHostingState(true);
            }
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for this request code deletes the power opened last, whatever resultCode is.
        if (requestCode == 4815) {
            presenter.deleteSuperPowers(lastOpenedSuperPower);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VideoPlayerComponent component = ((ScreenInjector) ComponentLookup.providedComponent(getActivity()))
                .createVideoComponent(new MultiTypeHandler(this));
        presenter = component.appComponentImpl.superPowerListPresenterProvider.get();
        AppComponent appComponent = component.appComponent;
        pictureProvider = appComponent.pictureChallengeProvider.get();
        // When there is saved state, the argument is not reread, so it cannot overwrite the
        // restored superPowerId.
        if (savedInstanceState == null && getArguments() != null) {
            if (getArguments().containsKey("superPowerId")) {
                superPowerId = getArguments().getString("superPowerId");
            }
        }

        // Built here, before onBindingCreated binds it to the layout.
        viewModel = new SuperPowerListViewModel(new SuperPowerClickListener(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.super_power_list, menu);
        MenuItem menuItem = menu.findItem(R.id.item_power_counter);
        // The counter shows only when a minimum exists. For example, 0 hides it and 3 shows it.
        menuItem.setVisible(viewModel.minimumPowerNumber > 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with attachView in onBindingCreated, so the presenter holds no destroyed view.
        presenter.detachView(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // A tap on the counter is consumed and does nothing more; other items go to the
        // superclass.
        return item.getItemId() == R.id.item_power_counter || super.onOptionsItemSelected(item);

    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        TextView powerCounter = (TextView) menu.findItem(R.id.item_power_counter).getActionView();
        // With 2 selected and a minimum of 3, the string is formatted with "2" and "3". This
        // assumes the counter item's action view is a TextView.
        powerCounter.setText(getString(R.string.power_up_status_text, String.valueOf(viewModel.selectedCount), String.valueOf(viewModel.minimumPowerNumber)));
    }

    @Override
    public final void onBindingCreated(ViewDataBinding binding, Bundle savedInstanceState) {
        super.onBindingCreated(binding, savedInstanceState);
        FragmentSuperPowerListBinding superPowerListBinding = (FragmentSuperPowerListBinding) binding;
        superPowerListBinding.setViewModel(viewModel);
        // The view is attached before loading starts so the presenter's callbacks have a target.
        presenter.attachView(this);
        presenter.loadChallenge(challengeUid, Optional.ofNullable(feedId));

        StaggeredGridLayoutManager layoutManager =
                new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        superPowerListBinding.superPowerList.setLayoutManager(layoutManager);
        superPowerListBinding.cta.ctaButton.setOnClickListener(new ClickDispatcher(this, 10));

        viewModel.fromOnboarding = fromOnboarding;
        //Notify changes to the view
        viewModel.notifyPropertyChanged(63);
        superPowerListBinding.appBar.addOnOffsetChangedListener(new AppBarOffsetListener(superPowerListBinding));
        // The title uses the minimum known at bind time. For example, 3 gives the short text with
        // "3", and 0 gives the no-minimum text.
        int minimumPowerNumber = viewModel.minimumPowerNumber;
        boolean hasMinimumPowerNumber = minimumPowerNumber > 0;
        String message = hasMinimumPowerNumber
                ? getString(R.string.power_up_minimum_power_number_short, String.valueOf(minimumPowerNumber))
                : getString(R.string.power_up_no_minimum_power_number_short);
        ((FragmentSuperPowerListBinding) this.binding).collapsingToolbar.setTitle(message);
        superPowerListBinding.collapsingToolbar.setCollapsedTitleTextAppearance(R.style.Widget_SylaVik_BoldOnboarding_CollapsingToolbarLayout_Collapsed);
        superPowerListBinding.collapsingToolbar.setExpandedTitleTextAppearance(R.style.Widget_SylaVik_BoldOnboarding_CollapsingToolbarLayout_Expanded);
    }

    @Override
    public final void showSelectedSuperPowers(List<SuperPower> selectedSuperPowers) {
        // The count is the list size. Each item's flag is then recomputed by looking up its id in
        // a set, so powers that are no longer selected are cleared too.
        viewModel.selectedCount = selectedSuperPowers.size();
        HashSet<String> selectedIds = new HashSet<>();
        for (SuperPower power : selectedSuperPowers) {
            selectedIds.add(power.getId());
        }
        for (Object item : viewModel.items) {
            if (item instanceof SuperPowerViewModel) {
                SuperPowerViewModel superPowerViewModel = (SuperPowerViewModel) item;
                superPowerViewModel.selected = selectedIds.contains(superPowerViewModel.id);
                superPowerViewModel.notifyPropertyChanged(2);
            }
        }
        // Redraws the counter text with the new selected count.
        requireActivity().invalidateOptionsMenu();
    }
}
