/*
 * Generated saver for AlnoTraActivity: save copies each @State field of the activity into a Bundle
 * under a key equal to the field name, and restore reads the same keys back into the fields. The
 * two methods must stay in step: a field saved under one key and type has to be read with the same
 * key and type, or its value is lost when the activity is recreated. Fields are read and assigned
 * directly, so they must be visible from this package and cannot be private.
 */
package co.sylavik.app.ui.screen.alnotra;

import android.os.Bundle;

import com.evernote.android.state.Bundler;
import com.evernote.android.state.InjectionHelper;
import com.evernote.android.state.Injector;

import java.util.HashMap;

public class AlnoTraActivity$$StateSaver<T extends AlnoTraActivity> extends Injector.Object<T> {

    /**
     * Never filled in the shown code, so every field goes through the helper's typed get and put
     * calls rather than a custom Bundler.
     */
    private static final HashMap<String, Bundler<?>> BUNDLERS = new HashMap<String, Bundler<?>>();

    private static final InjectionHelper HELPER = new InjectionHelper(
            "co.sylavik.app.ui.screen.alnotra.AlnoTraActivity$$StateSaver", BUNDLERS);

    @Override
    public void restore(T target, Bundle state) {
        target.backgroundColor = HELPER.getInt(state, "backgroundColor");
        target.backgroundImage = HELPER.getString(state, "backgroundImage");
        target.challengeInfo = HELPER.getParcelable(state, "challengeInfo");
        target.challengeTitle = HELPER.getString(state, "challengeTitle");
        target.challengeUid = HELPER.getString(state, "challengeUid");
        target.ctaColor = HELPER.getInt(state, "ctaColor");
        target.currentTitle = HELPER.getString(state, "currentTitle");
        target.hasDisplayedFirstStep = HELPER.getBoolean(state, "hasDisplayedFirstStep");
        target.hostingSequenceId = HELPER.getString(state, "hostingSequenceId");
        target.hourOfDay = HELPER.getInt(state, "hourOfDay");
        target.humanReadableTimeChoice = HELPER.getString(state, "humanReadableTimeChoice");
        target.isAutomatedContentAllowed = HELPER.getBoolean(state, "isAutomatedContentAllowed");
        target.isHosting = HELPER.getBoolean(state, "isHosting");
        target.isSolneZo = HELPER.getBoolean(state, "isSolneZo");
        target.isSingleStepDisplay = HELPER.getBoolean(state, "isSingleStepDisplay");
        target.solneZoFeedIdToShare = HELPER.getString(state, "solneZoFeedIdToShare");
        target.minute = HELPER.getInt(state, "minute");
        target.ritualName = HELPER.getString(state, "ritualName");
        target.selectedDays = HELPER.getStringArrayList(state, "selectedDays");
        // The enum is stored as a Serializable, so it comes back untyped and must be cast to
        // ShowDirection; a new enum constant needs no change here.
        target.showDirection = (AlnoTraActivity.ShowDirection) HELPER.getSerializable(state, "showDirection");
        target.superPowerId = HELPER.getString(state, "superPowerId");
    }

    @Override
    public void save(T target, Bundle state) {
        HELPER.putInt(state, "backgroundColor", target.backgroundColor);
        HELPER.putString(state, "backgroundImage", target.backgroundImage);
        HELPER.putParcelable(state, "challengeInfo", target.challengeInfo);
        HELPER.putString(state, "challengeTitle", target.challengeTitle);
        HELPER.putString(state, "challengeUid", target.challengeUid);
        HELPER.putInt(state, "ctaColor", target.ctaColor);
        HELPER.putString(state, "currentTitle", target.currentTitle);
        HELPER.putBoolean(state, "hasDisplayedFirstStep", target.hasDisplayedFirstStep);
        HELPER.putString(state, "hostingSequenceId", target.hostingSequenceId);
        HELPER.putInt(state, "hourOfDay", target.hourOfDay);
        HELPER.putString(state, "humanReadableTimeChoice", target.humanReadableTimeChoice);
        HELPER.putBoolean(state, "isAutomatedContentAllowed", target.isAutomatedContentAllowed);
        HELPER.putBoolean(state, "isHosting", target.isHosting);
        HELPER.putBoolean(state, "isSolneZo", target.isSolneZo);
        HELPER.putBoolean(state, "isSingleStepDisplay", target.isSingleStepDisplay);
        HELPER.putString(state, "solneZoFeedIdToShare", target.solneZoFeedIdToShare);
        HELPER.putInt(state, "minute", target.minute);
        HELPER.putString(state, "ritualName", target.ritualName);
        HELPER.putStringArrayList(state, "selectedDays", target.selectedDays);
        HELPER.putSerializable(state, "showDirection", target.showDirection);
        HELPER.putString(state, "superPowerId", target.superPowerId);
    }
}
