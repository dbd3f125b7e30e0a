package app.inappmessage;

/**
 * What an in-app message dialog is shown from: an activity (ActivityNavigator) or a fragment.
 */
public interface DialogHost {
}
