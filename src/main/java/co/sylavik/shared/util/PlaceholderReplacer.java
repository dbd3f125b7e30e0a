/*
 * Replaces {{name}} placeholders in a template using a map. applyUserAttributes turns the ua_
 * entries from UserStorage into keys of the form {{key}} and passes them, with prefix ua_, through
 * Options. replace() strips that prefix from the keys, then swaps each pattern match whose full
 * text is a key and leaves other matches as they are.
 */
package co.sylavik.shared.util;


import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.storage2.UserStorage;

public final class PlaceholderReplacer {
    /**
     * The class holds a, the range A to z (which also takes [ \ ] ^ _ and backtick), Z, and
     * underscore, so {{first_name}} matches.
     */
    public static final Pattern placeholderPattern = Pattern.compile("\\{\\{([aA-zZ_]+)\\}\\}");

    public String template;
    /**
     * The regex pattern for placeholder keys
     */
    public String keyPattern;
    public String keyPrefix;
    public Map<String, String> replacements;

    public PlaceholderReplacer(Options options) {
        this.template = options.template;
        // Left null here, so replace() uses placeholderPattern unless keyPattern is assigned
        // afterward.
        this.keyPattern = null;
        this.keyPrefix = options.keyPrefix;
        this.replacements = options.replacements;
    }

    /**
     * Replaces placeholders of the format {{placeholder}} in the text with the
     * user attributes stored under the "ua_" prefix.
     */
    public static String applyUserAttributes(UserStorage userStorage,
                                             String text) {

        Map attributes = userStorage.getEntriesWithPrefix("ua_");
        // Without ua_ entries the text comes back unchanged, even if it is null.
        if (attributes.size() == 0) {
            return text;
        }

        Map<String, String> replacements = new HashMap<>();
        Iterator iterator = attributes.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Example: an entry ua_plan with value Gold is stored as {{ua_plan}}, which replace()
            // reduces to {{plan}}.
            replacements.put("{{" + entry.getKey() + "}}", (String) entry.getValue());
        }

        Options options = new Options();
        options.template = text;
        options.keyPrefix = "ua_";
        options.replacements = replacements;

        return new PlaceholderReplacer(options).replace();
    }

    /**
     * Replaces predefined placeholders from the template using a map
     *
     * @return the processed template with the placeholders replaced
     */
    public String replace() {
        // replacements must be non-null. A null template returns null, and an empty map returns
        // the template as it is.
        if (this.template == null || this.replacements.size() == 0) {
            return this.template;
        }

        Map<String, String> replacementMapWithoutPrefix = new HashMap<>();
        if (!text.StringUtils.isNullOrEmpty(this.keyPrefix)) {
            for (Map.Entry<String, String> entry : this.replacements.entrySet()) {
                replacementMapWithoutPrefix.put(entry.getKey().replace(this.keyPrefix, ""),
                        entry.getValue());
            }
        } else {
            replacementMapWithoutPrefix.putAll(this.replacements);
        }

        String processedPattern = text.StringUtils.isNullOrEmpty(this.keyPattern) ? placeholderPattern.pattern() : this.keyPattern;
        Pattern pattern = Pattern.compile(processedPattern);
        Matcher matcher = pattern.matcher(this.template);
        StringBuffer processedTemplate = new StringBuffer();
        while (matcher.find()) {
            // group(0) is the whole match including the braces, which is why the map keys carry {{
            // and }}.
            if (replacementMapWithoutPrefix.containsKey(matcher.group(0))) {
                matcher.appendReplacement(processedTemplate,
                        Matcher.quoteReplacement(replacementMapWithoutPrefix.get(matcher.group(0))));
            } else {
                // Unmatched placeholders are copied back literally. quoteReplacement keeps $ and
                // backslashes from being read as group references.
                matcher.appendReplacement(processedTemplate, Matcher.quoteReplacement(matcher.group(0)));
            }
        }
        matcher.appendTail(processedTemplate);

        // An empty result, as from an empty template, returns the original template instead.
        return text.StringUtils.isNullOrEmpty(processedTemplate.toString()) ? this.template : processedTemplate.toString();
    }

    public static final class Options {
        public String template;
        public String keyPrefix;
        public Map<String, String> replacements;
    }
}
