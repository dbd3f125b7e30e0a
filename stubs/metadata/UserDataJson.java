// Stand-in for firebase-crashlytics' user data file content: {"userId": id}.
package metadata;

import org.json.JSONException;
import org.json.JSONObject;

public class UserDataJson {
    private final String userId;

    public UserDataJson(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        JSONObject json = new JSONObject();
        try {
            json.put("userId", userId == null ? JSONObject.NULL : userId);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
