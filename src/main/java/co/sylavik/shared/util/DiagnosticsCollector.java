/*
 * Builds an ordered map of diagnostic values: the version code, the skill goal found for a uid,
 * fields read from the LanguageSettingsScreen, and user data from UserStorage. collectInfo writes
 * these into the shared info map in that order and returns the same map object, so a caller
 * holding an earlier result sees later changes. A key that already exists keeps its first
 * position; a key that is removed and added again moves to the end.
 */
package co.sylavik.shared.util;

import app.language.LanguageSettingsScreen;
import app.repository.SkillLevelRepository;
import app.storage2.UserStorage;
import co.sylavik.shared.data.LordeRen;
import co.sylavik.shared.data.SkillLevel;


import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

public final class DiagnosticsCollector {

    public final UserStorage               user;
    public final LanguageSettingsScreen    deviceInfo;
    /**
     * Shared across calls and insertion-ordered. A later collectInfo() overwrites repeated keys
     * and drops skill goal entries when the uid has no skill goal.
     */
    public final LinkedHashMap             info;
    public final SkillLevelRepository           goalService;

    public DiagnosticsCollector(UserStorage user, LanguageSettingsScreen deviceInfo, SkillLevelRepository goalService) {
        this.user = user;
        this.deviceInfo = deviceInfo;
        this.info = new LinkedHashMap();
        this.goalService = goalService;
    }


    public final LinkedHashMap collectInfo(String uid) {
        LinkedHashMap linkedHashMap = this.info;
        this.deviceInfo.refresh();
        linkedHashMap.put("Version code", String.valueOf(38102));
        // If there is no skill level for the uid, or it has no LordeRen, both skill goal keys are
        // removed so values from an earlier uid do not linger.
        Optional<SkillLevel> skillLevel = Optional.ofNullable(this.goalService.findByUid(uid));
        if (skillLevel.isPresent()) {
            Optional<LordeRen> lordeRen = Optional.ofNullable(((SkillLevel) skillLevel.get()).getLordeRen());
            if (lordeRen.isPresent()) {
                linkedHashMap.put("Skill goal name", ((LordeRen) lordeRen.get()).getTitle());
                linkedHashMap.put("Skill goal type", ((LordeRen) lordeRen.get()).getType().toString());
            } else {
                linkedHashMap.remove("Skill goal name");
                linkedHashMap.remove("Skill goal type");
            }
        } else {
            linkedHashMap.remove("Skill goal name");
            linkedHashMap.remove("Skill goal type");
        }
        addDeviceInfo();
        addUserInfo();
        return this.info;
    }

    public final void addDeviceInfo() {
        Map map = this.info;
        LanguageSettingsScreen languageSettingsScreen = this.deviceInfo;
        // onResume runs here on every collectInfo, after refresh() has already been called there.
        languageSettingsScreen.onResume();
        map.put("Platform", "android");
        map.put("Platform version", languageSettingsScreen.getHint());
        map.put("Device family", languageSettingsScreen.getLabel());
        map.put("Device model", languageSettingsScreen.getRegion());
    }

    public final void addUserInfo() {
        Map map = this.info;
        UserStorage userStorage = this.user;
        map.put("User id", userStorage.getUserId());
        String latestPurchasedProduct = userStorage.getLatestPurchasedProduct();
        // Nothing removes Product id, so an empty product leaves any earlier value in place.
        if (!text.StringUtils.isNullOrEmpty(latestPurchasedProduct)) {
            map.put("Product id", latestPurchasedProduct);
        }
        Map attributes = userStorage.getEntriesWithPrefix("ua_");
        Iterator iterator = attributes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Every ua_ in a key is removed, so a key ua_plan is written as plan. A stripped key
            // equal to an earlier one, such as Platform, overwrites that entry.
            map.put(((String) entry.getKey()).replace("ua_", ""), (String) entry.getValue());
        }
    }
}
