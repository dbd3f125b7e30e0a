/*
 * Builds the request body for creating a hosted challenge: create fills in the given name and ids,
 * sets a fixed duration and uses today's date as the start.
 */
package co.sylavik.shared.feature.sync.content.entities.solnezo.data;

import app.datetime.DateTimes;

/**
 * Use this json to create a new Hosted Live Challenge.
 */
public class HostedSolneZoConfigJson {

    public String name;
    public String challengeId;
    public String sequenceId;
    public String  startDate;
    public Integer durationInHours;

    public static HostedSolneZoConfigJson create(String name, String challengeId, String sequenceId) {
        HostedSolneZoConfigJson eventConfigJson = new HostedSolneZoConfigJson();
        eventConfigJson.name = name;
        eventConfigJson.challengeId  = challengeId;
        eventConfigJson.sequenceId = sequenceId;
        // Every hosted challenge made through create runs for 96 hours.
        eventConfigJson.durationInHours = 96;
        // Computed when create runs, so the start date is the day the config is built, formatted
        // with this pattern.
        eventConfigJson.startDate = DateTimes.now().toString("YYYY-MM-dd");
        return eventConfigJson;
    }

}
