// Stand-in for firebase-sessions' FirebaseSessions (not served): one session per process, its id
// made when this is created; nothing is sent anywhere. Each registered subscriber is told of the
// current session at once.
package com.google.firebase.sessions;

import com.google.firebase.sessions.api.SessionSubscriber;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class FirebaseSessions {

    private final String sessionId = UUID.randomUUID().toString().replace("-", "");
    private final List<SessionSubscriber> subscribers = new ArrayList<>();

    public synchronized void register(SessionSubscriber subscriber) {
        subscribers.add(subscriber);
        subscriber.onSessionChanged(new SessionSubscriber.SessionDetails(sessionId));
    }
}
