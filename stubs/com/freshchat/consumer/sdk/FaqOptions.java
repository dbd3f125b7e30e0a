// Stand-in for the Freshchat SDK's FaqOptions (not served): how the FAQ screens are shown.
package com.freshchat.consumer.sdk;

/**
 * Only stores the FAQ switches; nothing reads them, unlike Freshchat, whose FAQ screens apply
 * them.
 */
public class FaqOptions {

    private boolean showFaqCategoriesAsGrid = true;
    private boolean showContactUsOnAppBar;
    private boolean showContactUsOnFaqScreens = true;
    private boolean showContactUsOnFaqNotHelpful = true;

    public FaqOptions showFaqCategoriesAsGrid(boolean value) {
        showFaqCategoriesAsGrid = value;
        return this;
    }

    public FaqOptions showContactUsOnAppBar(boolean value) {
        showContactUsOnAppBar = value;
        return this;
    }

    public FaqOptions showContactUsOnFaqScreens(boolean value) {
        showContactUsOnFaqScreens = value;
        return this;
    }

    public FaqOptions showContactUsOnFaqNotHelpful(boolean value) {
        showContactUsOnFaqNotHelpful = value;
        return this;
    }
}
