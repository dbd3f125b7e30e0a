// Stand-in for deeplinkdispatch's DeepLinkEntry (not served): one registered deep link: its URI
// template ("scheme://host/path/{param}", "<segment>" placeholders configurable), the target
// class and, for method targets, the static method that builds the intent.
package com.airbnb.deeplinkdispatch;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DeepLinkEntry {

    public enum Type { CLASS, METHOD }

    public final String uriTemplate;
    public final Type type;
    public final Class<?> activityClass;
    public final String method;

    public DeepLinkEntry(String uriTemplate, Type type, Class<?> activityClass, String method) {
        this.uriTemplate = uriTemplate;
        this.type = type;
        this.activityClass = activityClass;
        this.method = method;
    }

    /**
     * The template's path parameters bound to the URI's values, or null if the URI does not match.
     * Configurable segments ("<name>") are first replaced from the given map.
     */
    public Map<String, String> match(DeepLinkUri uri, Map<String, String> replacements) {
        String template = uriTemplate;
        int query = template.indexOf('?');
        if (query >= 0) {
            template = template.substring(0, query);
        }
        for (Map.Entry<String, String> replacement : replacements.entrySet()) {
            template = template.replace(replacement.getKey(), replacement.getValue());
        }
        DeepLinkUri templateUri = DeepLinkUri.parse(template.replace("{", "%7B").replace("}", "%7D"));
        if (templateUri == null || !templateUri.scheme().equalsIgnoreCase(uri.scheme())) {
            return null;
        }
        Map<String, String> parameters = new HashMap<>();
        if (!matchSegment(templateUri.host(), uri.host(), parameters)) {
            return null;
        }
        List<String> expected = templateUri.pathSegments();
        List<String> actual = uri.pathSegments();
        if (expected.size() != actual.size()) {
            return null;
        }
        for (int i = 0; i < expected.size(); i++) {
            if (!matchSegment(expected.get(i), actual.get(i), parameters)) {
                return null;
            }
        }
        return parameters;
    }

    private static boolean matchSegment(String expected, String actual, Map<String, String> parameters) {
        if (expected.startsWith("{") && expected.endsWith("}")) {
            parameters.put(expected.substring(1, expected.length() - 1), actual);
            return true;
        }
        return expected.equalsIgnoreCase(actual);
    }
}
