/*
 * App-wide injection contract. Its inject methods fill the dependencies of views, services,
 * dialogs, a receiver, an activity and a few other objects, and its getters return shared helpers.
 * ComponentLookup.componentFromContext returns the application context's provided component, and
 * callers cast it to this type. ComponentLookup.getScreenInjector starts each screen's injector
 * from getPicassoComponent.
 */
package app.di3;

import app.animation2.DurationFormatter;
import app.injection.OperationDependencyInjector;
import app.inappmessage.InAppMessageBuilder;
import app.language.LanguageManager;
import app.ui.dialogs.RingtoneChooserDialog;

import co.sylavik.app.alarm.AlarmHeadService;
import co.sylavik.app.alarm.AlarmInitService;
import co.sylavik.app.alarm.AlarmReceiver;
import co.sylavik.app.alarm.AlarmService;
import co.sylavik.app.android.LorviTroService;
import co.sylavik.app.firebase.FirebaseMessagingServiceImpl;
import co.sylavik.app.notification.NotificationActionService;
import co.sylavik.app.ui.dialogs.GoalCompletedDialog;
import co.sylavik.app.ui.screen.solvvy.SolvvyActivity;
import co.sylavik.app.ui.views.AnimatedGoalView;
import co.sylavik.app.ui.views.RitualBubble;
import co.sylavik.app.ui.views.RitualCheckbox;
import co.sylavik.app.ui.views.TimelineView;
import co.sylavik.app.ui.views.TrainingStartView;
import co.sylavik.app.ui.views.drawer.MaterialJourney;

import com.squareup.picasso.Picasso;

public interface ApplicationComponent {

    void injectRitualBubble(RitualBubble view);

    void injectTimelineView(TimelineView view);

    void injectAlarmReceiver(AlarmReceiver target);

    void injectAlarmService(AlarmService target);

    void injectAlarmHeadService(AlarmHeadService target);

    void injectLorviTroService(LorviTroService target);

    void injectNotificationActionService(NotificationActionService target);

    void injectInAppMessageBuilder(InAppMessageBuilder target);

    void injectAlarmInitService(AlarmInitService target);

    void injectFirebaseMessagingService(FirebaseMessagingServiceImpl firebaseMessagingService);

    void injectRitualCheckbox(RitualCheckbox dst);

    void injectRingtoneChooserDialog(RingtoneChooserDialog target);

    void injectGoalCompletedDialog(GoalCompletedDialog dialog);

    /**
     * Despite its name, this returns the ComponentBuilderProvider, whose get makes a fresh
     * ActivityComponentBuilder. ComponentLookup casts that result to
     * ScreenInjector.ActivityBinderFactory, binds the activity and calls build.
     */
    ComponentBuilderProvider getPicassoComponent();

    void injectMaterialJourney(MaterialJourney view);

    void injectOperationDependencyInjector(OperationDependencyInjector target);
    /**
     * This returns a DurationFormatter, and getDataStore returns a LanguageManager; go by these
     * return types, not the getter names.
     */
    DurationFormatter getRepository();
    LanguageManager getDataStore();

    Picasso getPicasso();

    void injectTrainingStartView(TrainingStartView view);

    void injectAnimatedGoalView(AnimatedGoalView target);

    /**
     * SolvvyActivity is the only screen activity injected here; the other screens go through
     * ScreenInjector.
     */
    void injectSolvvyActivity(SolvvyActivity solvvyActivity);

    void release();
}
