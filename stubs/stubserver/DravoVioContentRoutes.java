package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the backend's track endpoint (DravoVioContentService): GET content/dravoVio/ID
 * answers the skill track ID of the content tree (see ContentRoutes) at the asked language and
 * minor version, with its skills in order, each skill with its goal and its levels in order;
 * numberOfSkillsRequested keeps the first skills, limitSkillLevelsToFirstSkill keeps the levels of
 * the first skill only. A track the tree does not have answers 404.
 */
public final class DravoVioContentRoutes {
    final File root;

    public DravoVioContentRoutes(File dataDir) {
        this.root = new File(dataDir, "content");
    }

    /** The answer to GET path (without the leading slash), or null when it is not this service's. */
    public ContentRoutes.Answer answer(String path, Map<String, String> query, String serverUrl) throws IOException {
        if (!path.startsWith("content/dravoVio/")) {
            return null;
        }
        String id = path.substring("content/dravoVio/".length());
        File minorDir = new File(root, query.getOrDefault("language", "en") + "/" + query.getOrDefault("major", "20")
                + "/" + query.getOrDefault("minor", "1"));
        JsonElement track = ContentRoutes.readNode(minorDir, List.of("dravoVio", id), serverUrl);
        if (!track.isJsonObject()) {
            return ContentRoutes.Answer.notFound();
        }
        JsonObject answer = track.getAsJsonObject().deepCopy();
        List<JsonObject> skills = children(ContentRoutes.readNode(minorDir, List.of("skill"), serverUrl), "dravoVioId", id);
        if (query.containsKey("numberOfSkillsRequested")) {
            skills = skills.subList(0, Math.min(skills.size(), Integer.parseInt(query.get("numberOfSkillsRequested"))));
        }
        JsonElement goals = ContentRoutes.readNode(minorDir, List.of("skillGoal"), serverUrl);
        JsonElement levels = ContentRoutes.readNode(minorDir, List.of("skillLevel"), serverUrl);
        boolean firstSkillOnly = Boolean.parseBoolean(query.get("limitSkillLevelsToFirstSkill"));
        JsonArray skillArray = new JsonArray();
        for (JsonObject skill : skills) {
            JsonObject withContent = skill.deepCopy();
            String goalId = skill.has("goalId") ? skill.get("goalId").getAsString() : null;
            if (goalId != null && goals.isJsonObject() && goals.getAsJsonObject().has(goalId)) {
                withContent.add("goal", goals.getAsJsonObject().get(goalId));
            }
            JsonArray levelArray = new JsonArray();
            if (!firstSkillOnly || skillArray.size() == 0) {
                for (JsonObject level : children(levels, "skillId", skill.get("objectId").getAsString())) {
                    levelArray.add(level);
                }
            }
            withContent.add("skillLevels", levelArray);
            skillArray.add(withContent);
        }
        answer.add("skills", skillArray);
        return ContentRoutes.Answer.json(answer);
    }

    /** The node's children whose field is the value, by position. */
    static List<JsonObject> children(JsonElement node, String field, String value) {
        if (!node.isJsonObject()) {
            return Collections.emptyList();
        }
        List<JsonObject> children = new ArrayList<>();
        for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
            JsonObject object = child.getValue().getAsJsonObject();
            if (object.has(field) && value.equals(object.get(field).getAsString())) {
                children.add(object);
            }
        }
        children.sort(Comparator.comparingInt(child -> child.has("position") ? child.get("position").getAsInt() : 0));
        return children;
    }
}
