// Stand-in for the Freshchat SDK's FreshchatUser (not served): the chat user's details.
package com.freshchat.consumer.sdk;

public class FreshchatUser {

    private String email;

    public String getEmail() {
        return email;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }
}
