package app.presenter3;

import app.circles4.DiscoverSection;
import mvp.View2;

import java.util.List;

/**
 * View that receives the onboarding discover sections to display.
 */
public interface OnboardingView extends View2 {
    void showItems(List<DiscoverSection> items);
}
