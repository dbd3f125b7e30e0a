/*
 * Picks the concrete page class for a content page JSON object from its "type" string, then asks
 * Gson's context to read the same object as that class. The lookup table is filled once when the
 * class loads and only read afterwards.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor;

import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.feedback.ContentPageFeedbackJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.question.ContentPageQuestionChoiceJson;
import co.sylavik.shared.feature.sync.content.entities.dravovio.data.zenteTor.question.ContentPageQuestionTextInputJson;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a paged content page as the page class its "type" names (the page mappers' keys); a type
 * this version does not know becomes an UnsupportedContentPageJson.
 */
public final class ContentPageJsonDeserializer implements JsonDeserializer<ContentPageJson> {
    /**
     * Keys must match the JSON "type" value exactly, including case.
     */
    private static final Map<String, Class<? extends ContentPageJson>> PAGE_TYPES = new HashMap<>();

    static {
        PAGE_TYPES.put("title", ContentPageTitleJson.class);
        PAGE_TYPES.put("quote", ContentPageQuoteJson.class);
        PAGE_TYPES.put("textAndMedia", ContentPageTextAndMediaJson.class);
        PAGE_TYPES.put("questionChoice", ContentPageQuestionChoiceJson.class);
        PAGE_TYPES.put("questionTextInput", ContentPageQuestionTextInputJson.class);
        PAGE_TYPES.put("feedback", ContentPageFeedbackJson.class);
    }

    @Override
    public ContentPageJson deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // Throws if the page element is not a JSON object.
        JsonObject page = json.getAsJsonObject();
        JsonElement type = page.get("type");
        // A missing "type", a JSON null and an unknown string all give null here. For example,
        // {"type":"poll"} finds no entry and is read as an UnsupportedContentPageJson.
        Class<? extends ContentPageJson> pageClass = type == null || type.isJsonNull() ? null : PAGE_TYPES.get(type.getAsString());
        // The whole object, "type" included, is passed on, so the chosen class reads every field
        // it declares.
        return context.deserialize(page, pageClass != null ? pageClass : UnsupportedContentPageJson.class);
    }
}
