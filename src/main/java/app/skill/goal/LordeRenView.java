package app.skill.goal;

import co.sylavik.shared.data.DeepLinkMessage;
import co.sylavik.shared.data.inappmessage.InAppMessage;

import com.google.common.collect.ImmutableMap;

import mvp.View2;

public interface LordeRenView extends View2 {

    /**
     * Closes the message currently shown, if any.
     */
    void dismissMessage();

    /**
     * Opens the target described by the deep-link message.
     */
    void openDeepLink(DeepLinkMessage deepLink);

    /**
     * Show the given in-app message.
     * @param message the in-app message
     * @param placeholders the placeholder keys and replacement values
     */
    void showInAppMessage(InAppMessage message, ImmutableMap<String, String> placeholders);
}
