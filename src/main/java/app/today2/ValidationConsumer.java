/*
 * Calls one fixed method on whatever value it is given, picked by the kind code: closing the
 * drawer on a MainView, validating onboarding questions, button lists and settings items,
 * notifying a language listener, or running an Action. Because the accepted value is the receiver,
 * one instance can be passed to forEach over a collection of a single type.
 */
package app.today2;

import app.ui.callbacks2.MainView;
import app.language.LanguageManager;
import app.repository.Action;

import co.sylavik.shared.data.OnboardingQuestion;
import co.sylavik.shared.data.TopBarConfig;
import co.sylavik.shared.mvp.setting.data.model.SettingsSectionItemJson;
import co.sylavik.shared.operation.OperationHolder;

import java.util.List;
import java.util.function.Consumer;

/**
 * Stateless Consumer; the accepted value is itself the receiver. Kinds outside 0 to 5 start an
 * OperationHolder.
 */
public final class ValidationConsumer
implements Consumer {
    /**
     * Fixed at construction; selects which method accept calls.
     */
    public final int kind;

    public ValidationConsumer(int n11) {
        this.kind = n11;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                ((OperationHolder)object).start();
                return;
            }
            case 5: {
                ((SettingsSectionItemJson)object).validate();
                return;
            }
            case 4: {
                ((Action)object).run();
                return;
            }
            case 3: {
                // The listener is only told that the language changed; no language value is passed
                // to it.
                LanguageManager.Listener listener = (LanguageManager.Listener)object;
                int n11 = LanguageManager.DEFAULT_POSITION;
                listener.onLanguageChanged();
                return;
            }
            case 2: {
                // Validates each button config of one list of the top bar config.
                ((List<TopBarConfig.ButtonConfig>)object).forEach(TopBarConfig.ButtonConfig::validate);
                return;
            }
            case 1: {
                ((OnboardingQuestion)object).validate();
                return;
            }
            case 0: {
                MainView mainView = (MainView)object;
                int n11 = TodayFragment.DEFAULT_VALUE;
                mainView.closeDrawer();
                return;
            }
        }
    }
}
