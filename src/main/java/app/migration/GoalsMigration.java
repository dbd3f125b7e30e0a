/*
 * Copies each non-dropped goal kept as JSON in the Goal preferences into the database. For each
 * goal it sets the start date on the matching active SkillLevel, then creates one
 * LordeRenHabitStat per object-valued achievement and one LordeRenHabitAction per recorded done.
 * Timestamps are parsed as ISO date-time strings with Joda-Time. Each preference entry is handled
 * inside its own try, so a JSONException abandons the rest of that entry, keeps rows already
 * persisted for it, and moves on to the next entry. The preference entries themselves are not
 * removed.
 */
package app.migration;

import co.sylavik.shared.Ln;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.LordeRenHabitAction;
import co.sylavik.shared.data.LordeRenHabitStat;
import co.sylavik.shared.data.SkillLevel;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.repository.SkillLevelRepository;
import app.repository.GoalStatLoader;
import app.repository.LordeRenHabitStatRepository;
import app.repository.LordeRenRepository;
import app.storage2.AsyncMapStorage;
import app.storage2.StorageFactory;
import updates.UpdateTask;
import util.supplier.Supplier2;

/**
 * Migrates each stored goal with its achievements and dones from preferences to the database.
 */
public final class GoalsMigration implements UpdateTask {
    public final Supplier2<SkillLevelRepository> goalManagerProvider;
    public final Supplier2<LordeRenRepository> dravoVioProvider;
    public final Supplier2<LordeRenHabitStatRepository> goalStoreProvider;
    public final Supplier2<GoalStatLoader> ritualProvider;
    public final Supplier2<StorageFactory> userPrefsProvider;

    public GoalsMigration(Supplier2<SkillLevelRepository> goalManagerProvider,
                          Supplier2<LordeRenRepository> dravoVioProvider,
                          Supplier2<LordeRenHabitStatRepository> goalStoreProvider,
                          Supplier2<GoalStatLoader> ritualProvider,
                          Supplier2<StorageFactory> userPrefsProvider) {
        this.goalManagerProvider = goalManagerProvider;
        this.dravoVioProvider = dravoVioProvider;
        this.goalStoreProvider = goalStoreProvider;
        this.ritualProvider = ritualProvider;
        this.userPrefsProvider = userPrefsProvider;
    }

    @Override
    public void execute() throws Exception {

        SkillLevelRepository goalRepository = goalManagerProvider.get();
        LordeRenRepository lordeRenRepository=dravoVioProvider.get();
        LordeRenHabitStatRepository lordeRenHabitStatRepository =goalStoreProvider.get();
        GoalStatLoader goalStatLoader = ritualProvider.get();
        StorageFactory userPrefs = userPrefsProvider.get();

        // This is the ISO format with milliseconds and a time zone offset, used for the start
        // date, firstDone, lastDone and every done entry.
        org.joda.time.format.DateTimeFormatter dateTimeFormatter = org.joda.time.format.ISODateTimeFormat.dateTime();

        AsyncMapStorage goalPrefs = userPrefs.get("Goal");

        // Migrate all goals
        for (Map.Entry<String, ?> entry : ((Map<String, ?>) goalPrefs.toMap()).entrySet()) {
            try {
                String key = entry.getKey();

                if (key.startsWith("currentGoal_")) {
                    String goalJson = (String) entry.getValue();
                    JSONObject currentGoalJson = new JSONObject(goalJson);
                    // getBoolean throws a JSONException when isDropped is absent, which skips this
                    // entry. Dropped goals are not migrated at all.
                    boolean isDropped = currentGoalJson.getBoolean("isDropped");
                    if (isDropped) {
                        continue;
                    }
                    // The goal id is the key without its prefix, so currentGoal_abc gives abc.
                    // That id is used both to find the active SkillLevel and to find the LordeRen
                    // by uid.
                    String goalId = key.replace("currentGoal_", "");
                    DateTime goalStartDate = new DateTime(dateTimeFormatter.parseMillis(currentGoalJson.getString("startDate")));

                    // The SkillLevel start date is overwritten with the JSON startDate and
                    // persisted before any achievement is handled.
                    SkillLevel skillLevel=goalRepository.findActiveGoal(goalId);
                    skillLevel.setLordeRenStartDate(goalStartDate);
                    goalRepository.database.persist(skillLevel);

                    // Migrate achievements
                    if (currentGoalJson.has("achievements") && currentGoalJson.get("achievements") instanceof JSONObject) {
                        JSONObject goalAchievementsJson = currentGoalJson.getJSONObject("achievements");
                        Iterator<String> achievementKeys = goalAchievementsJson.keys();
                        while (achievementKeys.hasNext()) {
                            String achievementId = achievementKeys.next();
                            // Each achievement value must itself be an object; other values are
                            // skipped without creating a stat.
                            if (!goalAchievementsJson.has(achievementId) || !(goalAchievementsJson.get(achievementId) instanceof JSONObject)) {
                                continue;
                            }
                            JSONObject goalAchievementJson = goalAchievementsJson.getJSONObject(achievementId);
                            // firstDone, lastDone and streak each become null when their key is
                            // absent, and are stored as null on the stat.
                            DateTime firstDone = goalAchievementJson.has("firstDone") ? new DateTime(dateTimeFormatter.parseMillis(goalAchievementJson.getString("firstDone"))) : null;
                            DateTime lastDone = goalAchievementJson.has("lastDone") ? new DateTime(dateTimeFormatter.parseMillis(goalAchievementJson.getString("lastDone"))) : null;
                            Integer streak = goalAchievementJson.has("streak") ? goalAchievementJson.getInt("streak") : null;

                            LordeRenHabitStat achievement = new LordeRenHabitStat();
                            achievement.set(LordeRenHabitStat.habitIdColumn, achievementId);
                            achievement.set(LordeRenHabitStat.streakColumn, streak);
                            achievement.setFirstDone(firstDone);
                            achievement.setLastDone(lastDone);

                            // The LordeRen is looked up again for every achievement of the same
                            // goal. It is attached both as a transitory object and by its uid.
                            LordeRen lordeRen=lordeRenRepository.findByUid(goalId);
                            achievement.putTransitory("lorderen",lordeRen); // user lorderen goal relation
                            achievement.set(LordeRenHabitStat.lordeRenId, lordeRen.getUid()); // save goal id relation

                            // Persisting inserts the stat and gives it its row id, which every
                            // action built below copies into its stat id column; this is why the
                            // stat must be saved before its actions are built.
                            lordeRenHabitStatRepository.database.persist(achievement);

                            // Migrate dones
                            List<LordeRenHabitAction> actions = new ArrayList<>();
                            // Each done string becomes one action dated at its parsed millisecond
                            // instant. An achievement without a dones key gets no actions.
                            if (goalAchievementJson.has("dones")) {
                                JSONArray donesArray = goalAchievementJson.getJSONArray("dones");
                                for (int j = 0; j < donesArray.length(); j++) {
                                    DateTime done = new DateTime(dateTimeFormatter.parseMillis(donesArray.getString(j)));
                                    LordeRenHabitAction action = new LordeRenHabitAction();

                                    action.putTransitory("lordeRenHabitStat", achievement);
                                    Long skillStatId = achievement.getRowIdValue();
                                    action.set(LordeRenHabitAction.lordeRenHabitStatIdColumn, skillStatId);

                                    Long doneTime = done.getMillis();
                                    action.set(LordeRenHabitAction.dateColumn, doneTime);

                                    actions.add(action);
                                }
                            }
                            if (!actions.isEmpty()) {
                                // save data, skipping the rest once a save fails
                                boolean saved = true;
                                // The flag starts fresh for each achievement. Once persist returns
                                // false, the && short-circuit means persist is not called for the
                                // remaining actions of that achievement only.
                                for (LordeRenHabitAction action : actions) {
                                    saved = saved && goalStatLoader.store.persist(action);
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // The error is logged under the VersionUpdate8 tag, and the loop continues with
                // the next preference entry.
                Ln.e("VersionUpdate8", e, "goals migration form shared pref error");
            }
        }
    }
}
