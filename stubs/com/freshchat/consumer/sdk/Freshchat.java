// Stand-in for the Freshchat Android SDK's Freshchat facade (not served): keeps the config, user
// and user properties in memory; there is no chat server, so the conversation and FAQ screens do
// not open.
package com.freshchat.consumer.sdk;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class Freshchat {

    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) {
            instance = new Freshchat();
        }
        return instance;
    }

    public void init(FreshchatConfig freshchatConfig) {
        this.config = freshchatConfig;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public Freshchat setUser(FreshchatUser freshchatUser) {
        this.user = freshchatUser;
        return this;
    }

    public void setUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    public static synchronized void resetUser(Context context) {
        Freshchat freshchat = getInstance(context);
        freshchat.user = new FreshchatUser();
        freshchat.userProperties.clear();
    }

    public static void showConversations(Context context) {
    }

    public static void showFAQs(Context context, FaqOptions faqOptions) {
    }
}
