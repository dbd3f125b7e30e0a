/*
 * View contract for the post-creation screen, driven by view actions that cast to it. It covers
 * messages, loading and spinner states, steps, members, dialogs, success or retry states, closing,
 * and showAction for a PresenterAction.
 */
package app.callbacks3;

import co.sylavik.shared.data.inappmessage.InAppMessage;

import java.util.List;

import mvp.View2;

public interface PostView extends View2 {

    void showMessage(String message);

    void hideKeyboard();

    void showCircleName(String message);

    void showEmptyState();

    void showTitle(String message);

    void showCategory(String message);

    void setLoading(boolean loading);

    void showUrl(String url);

    void setSubmitEnabled(String message, boolean enabled);

    void showStep(int step);

    void showMembers(List list);

    /**
     * Receives the colour strings sent by PostFlowCallback and ShowHeaderAction kind 0.
     */
    void show(String message);

    void showSpinner();

    void closeView();

    void showInAppMessage(InAppMessage inAppMessage);

    void dismiss();

    void showRetry();

    void showDialog();

    void showSuccess();

    void showWarning(String message);

    void showLink(String message);

    void showAction(PresenterAction action);
}
