/*
 * Declares the kinds of one-off actions the profile screen can be asked to perform. Each nested
 * abstract class is one kind, and kinds that need data expose it through an abstract getter that a
 * concrete Show class fills in.
 */
package profile2;

public interface ProfileAction {

    /**
     * Classes nested in an interface are implicitly public and static, so each kind can be
     * subclassed on its own.
     */
    abstract class BackAction implements ProfileAction {
    }

    abstract class FaqAction implements ProfileAction {
        public abstract String getFaqUrl();
    }

    abstract class FeedbackAction implements ProfileAction {
        public abstract boolean isShouldOverwriteIsPremium();
    }

    abstract class FeedbackQuestionnaireAction implements ProfileAction {
        public abstract String getQuestionnaireUrl();
    }

    abstract class GenericShareAction implements ProfileAction {
        public abstract String getConfigKey();
    }

    abstract class JoinSphereAction implements ProfileAction {
        public abstract String getModuleName();
    }

    abstract class LoginAction implements ProfileAction {
        public abstract String getEmail();
    }

    abstract class NoneAction implements ProfileAction {
    }

    abstract class RefreshAction implements ProfileAction {
    }

    abstract class RetryAction implements ProfileAction {
    }
}
