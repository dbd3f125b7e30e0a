// The server stand-in's routes of DravoVioContentService: GET content/dravoVio/{id} answers the
// skill track of the content tree (ContentRoutes) at the asked language, major and minor version,
// with its skills in order, each with its goal and its levels in order; numberOfSkillsRequested
// keeps the first skills, limitSkillLevelsToFirstSkill the first skill's levels only. A track the
// tree does not have is a 404; a call without a signed-in user's token a 401.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public final class DravoVioContentRoutes {

    DravoVioContentRoutes(StubServer server) {
        server.route("GET", "content/dravoVio/{id}", call -> {
            call.uid();
            String id = call.param("id");
            File minorDir = new File(server.routes(ContentRoutes.class).root, call.query("language") + "/" + call.query("major")
                    + "/" + call.query("minor"));
            String rootUrl = server.rootUrl();
            JsonElement track = ContentRoutes.readNode(minorDir, List.of("dravoVio", id), rootUrl);
            if (!track.isJsonObject()) {
                throw new StubServer.Status(404, "No skill track " + id);
            }
            JsonObject answer = track.getAsJsonObject().deepCopy();
            List<JsonObject> skills = children(ContentRoutes.readNode(minorDir, List.of("skill"), rootUrl), "dravoVioId", id);
            if (call.query("numberOfSkillsRequested") != null) {
                skills = skills.subList(0, Math.min(skills.size(), Integer.parseInt(call.query("numberOfSkillsRequested"))));
            }
            JsonElement goals = ContentRoutes.readNode(minorDir, List.of("skillGoal"), rootUrl);
            JsonElement levels = ContentRoutes.readNode(minorDir, List.of("skillLevel"), rootUrl);
            boolean firstSkillOnly = Boolean.parseBoolean(call.query("limitSkillLevelsToFirstSkill"));
            JsonArray skillArray = new JsonArray();
            for (JsonObject skill : skills) {
                JsonObject withContent = skill.deepCopy();
                String goalId = skill.has("goalId") ? skill.get("goalId").getAsString() : null;
                if (goalId != null && goals.isJsonObject() && goals.getAsJsonObject().has(goalId)) {
                    withContent.add("goal", goals.getAsJsonObject().get(goalId));
                }
                JsonArray levelArray = new JsonArray();
                if (!firstSkillOnly || skillArray.size() == 0) {
                    children(levels, "skillId", skill.get("objectId").getAsString()).forEach(levelArray::add);
                }
                withContent.add("skillLevels", levelArray);
                skillArray.add(withContent);
            }
            answer.add("skills", skillArray);
            return answer;
        });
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
