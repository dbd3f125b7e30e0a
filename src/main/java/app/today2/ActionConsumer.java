/*
 * Routes one accepted value to one of eleven actions chosen by the kind code fixed at
 * construction, using a target object also fixed at construction. Each case casts the target and
 * the accepted value to the types it expects, so a kind paired with the wrong target or argument
 * throws ClassCastException when accept runs. Kinds 0 to 10 have their own cases; every other
 * kind, negative ones included, falls to the default, which selects a Tab on a TabsView. The
 * actions set builder fields, update a Habit model, set a coaching threshold and forward to view,
 * presenter and repository methods.
 */
package app.today2;

import app.ui.callbacks2.MainView;
import challenge.Challenge;
import challenge.card.ChallengeCardState;
import app.circles.CircleRepository;
import circlemodel.CircleData;
import app.coaching.DailyCoachingPresenter;
import app.dailycheck.DefaultSkillManager;
import app.tabs.navigation.TabsView;

import co.sylavik.shared.billing.Purchase;
import co.sylavik.shared.data.CoachingConfig;
import co.sylavik.shared.data.Habit;
import co.sylavik.shared.data.SkillLevel;
import co.sylavik.shared.data.UserProfile;
import co.sylavik.shared.mvp.tabs.domain.model.Tab;
import co.sylavik.shared.ruleengine.data.congrat.Screen;
import co.sylavik.shared.ruleengine.data.editorial.EditorialCardConfig;

import congrat.FeaturePresenter;
import congrat.ScreenAction;

import editorial.stacked.EditorialStackButtonInfo;

import home.items.RitualSummary;

import java.util.Optional;
import java.util.function.Consumer;

import mvp.BasePresenter;
import com.yahoo.squidb.data.AbstractModel;

public final class ActionConsumer
implements Consumer {
    /**
     * Selects the case in accept and never changes, so one instance always performs the same
     * action.
     */
    public final int kind;
    /**
     * Receiver of the action, whose required type depends on kind: for example a CircleRepository
     * for kind 3 and a Habit for kind 8.
     */
    public final Object target;

    public ActionConsumer(Object object, int n11) {
        this.kind = n11;
        this.target = object;
    }

    @Override
    public final void accept(Object object) {
        int n11 = this.kind;
        Object object2 = this.target;
        switch (n11) {
            // Reached for any kind outside 0 to 10; the target must be a TabsView and the value a
            // Tab.
            default: {
                ((TabsView)object2).selectTab((Tab)object);
                return;
            }
            case 10: {
                ((UserProfile.UserProfileBuilder)object2).hasPlaceholderPhoto = (Boolean)object;
                return;
            }
            case 9: {
                EditorialCardConfig config = (EditorialCardConfig)object2;
                EditorialStackButtonInfo buttonInfo = (EditorialStackButtonInfo)object;
                // Stacked images are copied in only through setStackedImagesIfEmpty.
                config.setStackedImagesIfEmpty(buttonInfo.getStackedImages());
                return;
            }
            case 8: {
                // The Habit is held as an AbstractModel so the generic set(property, value) calls
                // below can write its properties.
                AbstractModel model = (Habit)object2;
                ChallengeCardState state = (ChallengeCardState)object;
                // The state's title goes into both icon properties and its subtitle becomes the
                // color; a state with title "x" and subtitle "y" leaves iosIcon and icon as "x"
                // and color as "y".
                String title = state.title;
                model.set(Habit.iosIcon, title);
                model.set(Habit.icon, title);
                model.set(Habit.color, state.subtitle);
                return;
            }
            case 7: {
                DailyCoachingPresenter dailyCoachingPresenter = (DailyCoachingPresenter)object2;
                CoachingConfig config = (CoachingConfig)object;
                dailyCoachingPresenter.getClass();
                // The threshold is overwritten only when the config carries a limit; a null limit
                // keeps whatever threshold the presenter already had.
                if (config.getFreePlayTimeLimit() != null) {
                    dailyCoachingPresenter.threshold = config.getFreePlayTimeLimit();
                    return;
                }
                return;
            }
            case 6: {
                ((DefaultSkillManager)object2).updateSkillState((SkillLevel)object, true);
                return;
            }
            case 5: {
                BasePresenter basePresenter = (FeaturePresenter)object2;
                Screen screen = (Screen)object;
                basePresenter.getClass();
                // The screen is wrapped in a ScreenAction and handed to runOnView instead of being
                // passed to the view directly.
                basePresenter.runOnView(new ScreenAction(screen));
                return;
            }
            case 4: {
                CircleData.Builder builder = (CircleData.Builder)object2;
                String string = (String)object;
                CircleData.Builder circleBuilder = (CircleData.Builder)builder;
                circleBuilder.getClass();
                // Optional.of rejects null, so a null id throws NullPointerException here rather
                // than being stored as an empty Optional.
                circleBuilder.circleId = Optional.of(string);
                return;
            }
            case 3: {
                ((CircleRepository)object2).evictCircle((String)object);
                return;
            }
            case 2: {
                ((Purchase)object2).setAdId((String)object);
                return;
            }
            case 1: {
                Challenge challenge = (Challenge)object2;
                MainView mainView = (MainView)object;
                int n12 = TodayFragment.DEFAULT_VALUE;
                // The second argument is always an empty Optional, so only the challenge is passed
                // to the deep link card.
                mainView.showDeepLinkCard(challenge, Optional.empty());
                return;
            }
            case 0: {
                RitualSummary ritualSummary = (RitualSummary)object2;
                MainView mainView = (MainView)object;
                int n12 = TodayFragment.DEFAULT_VALUE;
                // The item to remove is identified by the id of the summary's source, not by the
                // summary itself.
                mainView.removeItem(ritualSummary.getSource().getId());
                return;
            }
        }
    }
}
