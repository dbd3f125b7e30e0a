/*
 * Checks that the converter, a JsonMapper over a plain Gson, turns a subscription config JSON into
 * a ManageSubscriptionConfig and tells its two failure kinds apart: an absent field is a
 * validation error that names the field, and a truncated document is a structure error.
 */
package co.sylavik.shared.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import co.sylavik.shared.data.ManageSubscriptionConfig;

import com.google.gson.Gson;

import org.junit.Test;

public class JsonConverterTest {
    private final JsonConverter converter = new JsonMapper(new Gson(), "test");

    /**
     * Every field is set, each to a distinct short value, so an assertion can tell which field a
     * getter read.
     */
    private static final String FULL = "{\"deeplink\":\"d\",\"annualText\":\"a\",\"annualDeeplink\":\"ad\","
            + "\"monthlyText\":\"m\",\"monthlyDeeplink\":\"md\",\"semesterText\":\"s\",\"semesterDeeplink\":\"sd\","
            + "\"weeklyText\":\"w\",\"weeklyDeeplink\":\"wd\"}";

    @Test
    public void configIsReadAndValidated() {
        // deserialize returns a plain Object, so the result is cast to the requested class.
        ManageSubscriptionConfig config = (ManageSubscriptionConfig) converter.deserialize(FULL, ManageSubscriptionConfig.class);
        assertEquals("ad", config.getAnnualDeeplink());
        assertEquals("w", config.getWeeklyText());
    }

    @Test
    public void aMissingFieldFailsValidationAndNamesTheField() {
        // Removes weeklyText along with its trailing comma, so the JSON stays well formed and only
        // validation, not parsing, can fail.
        String json = FULL.replace("\"weeklyText\":\"w\",", "");
        JSONValidationException e = assertThrows(JSONValidationException.class,
                () -> converter.deserialize(json, ManageSubscriptionConfig.class));
        // The message is passed as the assertion's failure text, so a mismatch shows what was
        // actually reported.
        assertTrue(e.getMessage(), e.getMessage().contains("weeklyText==null"));
    }

    @Test
    public void malformedJsonIsAStructureError() {
        assertThrows(JSONStructureException.class, () -> converter.deserialize("{\"deeplink\":", ManageSubscriptionConfig.class));
    }
}
