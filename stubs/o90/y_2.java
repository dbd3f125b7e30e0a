// Stand-in for firebase-messaging's topic operation (not served to this build): an operation code
// ("S" subscribe, "U" unsubscribe) and the topic it applies to.
package o90;

public final class y_2 {
    public final String operation;
    public final String topic;

    public y_2(String operation, String topic) {
        this.operation = operation;
        this.topic = topic;
    }
}
