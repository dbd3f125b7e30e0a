/*
 * Decides whether an event is muted by rebuilding the muted list from remote config on every call.
 * With no config content, a fixed default list is used, extended with "App Closed" when the rule
 * engine finds the day of use above 3. Otherwise the content is a JSON array that mixes plain
 * event names with objects whose name counts only while their condition evaluates true.
 */
package analytics;

import co.sylavik.shared.Ln;
import co.sylavik.shared.ruleengine.RuleEngine;
import co.sylavik.shared.ruleengine.TriggeredEvent;
import co.sylavik.shared.util.JSONStructureException;
import co.sylavik.shared.util.JSONValidationException;
import co.sylavik.shared.util.JsonConverter;

import app.config4.RemoteConfigStore;

import text.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

public final class MutedEventsHolder {
    public final RemoteConfigStore remoteConfig;
    public final String configKey;
    public final JsonConverter json;
    public final RuleEngine ruleEngine;

    public MutedEventsHolder(RemoteConfigStore remoteConfig, JsonConverter json, String configKey, RuleEngine ruleEngine) {
        this.remoteConfig = remoteConfig;
        this.json = json;
        this.configKey = configKey;
        this.ruleEngine = ruleEngine;
    }

    public final boolean isMuted(String event) {
        // Read afresh on each call, so a config update takes effect at the next check.
        String rcContent = this.remoteConfig.getString(this.configKey);
        ArrayList arrayList = new ArrayList();
        if (StringUtils.isEmpty(rcContent)) {
            // Default muted events when the remote config has none
            String[] defaultEvents = {"Ritual Skip", "Habit Skip", "New Content Added"};
            arrayList = new ArrayList(Arrays.asList(defaultEvents));
            if (this.ruleEngine.evaluateEvent("app.dayOfUse > 3", TriggeredEvent.BLANK)) {
                arrayList.add("App Closed");
            }
        } else {
            try {
                // Entries that are neither a map nor a string are ignored. Example: ["Habit Skip",
                // {"name":"App Closed","condition":"app.dayOfUse > 3"}] mutes Habit Skip always
                // and App Closed only while the condition holds.
                for (Object muting : (Object[]) this.json.deserialize(rcContent, Object[].class)) {
                    if (muting instanceof Map) {
                        Map map = (Map) muting;
                        String condition = (String) map.get("condition");
                        String name = (String) map.get("name");
                        if (StringUtils.isNotEmpty(condition) && StringUtils.isNotEmpty(name) && this.ruleEngine.evaluateEvent(condition, TriggeredEvent.BLANK)) {
                            arrayList.add(name);
                        }
                    } else if (muting instanceof String) {
                        arrayList.add((String) muting);
                    }
                }
            } catch (JSONStructureException | JSONValidationException | ClassCastException e) {
                // The catch is outside the loop, so names gathered before a bad entry stay muted.
                // If deserializing itself fails the list stays empty, nothing is muted and the
                // defaults are not used.
                Ln.wtf("MutedEventsHolder", e, "Failed to read muted amplitude events from RC");
            }
        }
        // Exact, case-sensitive match on the event name.
        return arrayList.contains(event);
    }
}
