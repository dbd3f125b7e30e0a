/*
 * Finds {{...}} placeholders in text, has subclasses replace them, then reports any that remain.
 * resolve calls substituteKeywords, which scans the text once and passes each match with the
 * charset to replaceKeyword. resolve then scans again, drops the keywords that isSkipped accepts,
 * and passes the rest to crashInDebugAndLogWtf. withCharset sets the charset on this instance;
 * wrappers pass their own charset down to their parents, so only the value on the resolver whose
 * resolve runs takes effect.
 */
package app.keyword;

import app.callbacks.Strings;

import text.StringUtils;

import app.deeplink.share.ShareEncoding;

import co.sylavik.shared.Ln;
import co.sylavik.shared.util.RuntimeAssert;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class KeywordResolver {

    private static final String TAG = "KeywordResolver";
    /**
     * Matches double-brace tokens made of letters, digits, |, +, _, . and -, such as {{NAME}}; a
     * space inside the braces prevents a match.
     */
    public static final Pattern KEYWORD_PATTERN = Pattern.compile("\\{\\{[a-zA-Z0-9\\|+_.-]+\\}\\}");

    public String charset;

    public final String resolve(String textWithKeywords) {
        String text = substituteKeywords(textWithKeywords);
        final ArrayList<String> keywordsNotReplaced = findKeywords(text);

        final Iterator<String> iterator = keywordsNotReplaced.iterator();
        while (iterator.hasNext()) {
            final String keyword = iterator.next();
            if (isSkipped(keyword)) {
                iterator.remove();
            }
        }

        if (keywordsNotReplaced.size() != 0) {
            RuntimeAssert.crashInDebugAndLogWtf("Unresolved keywords=[%s] in \"%s\"", StringUtils.join(", ", keywordsNotReplaced), textWithKeywords);
        }
        // A null input passes through substitution unchanged and becomes an empty string here.
        if (text == null) {
            return "";
        } else {
            return text;
        }
    }

    public final String substituteKeywords(String text) {
        // The list is built only once, so a keyword brought in by a replacement value is not
        // substituted, and resolve reports it. With the shown subclasses, a keyword found twice is
        // fully replaced on its first pass by String.replace, and the second pass changes nothing.
        for (String keyword : findKeywords(text)) {
            text = replaceKeyword(text, keyword, charset);
        }
        return text;
    }

    public abstract String replaceKeyword(String s, String keyword, String value);

    public abstract boolean isSkipped(String keyword);

    public abstract MapKeywordResolver withKeyword(String keyword, String value);

    public abstract MapKeywordResolver withKeywords(HashMap<String, String> keywords);

    public abstract MapKeywordResolver withStartDate();

    public static ArrayList<String> findKeywords(String text) {
        ArrayList<String> keywords = new ArrayList<>();
        if (text == null) {
            Ln.v(TAG, "Looking for keywords in null textWithKeywords.");
        } else {
            Matcher m = KEYWORD_PATTERN.matcher(text);
            while (m.find()) {
                keywords.add(m.group());
            }
        }
        return keywords;
    }

    public final KeywordResolver withCharset(String url) {
        if (ShareEncoding.isEncodingRequired(url)) {
            this.charset = "UTF-8";
        } else {
            this.charset = "";
        }
        return this;
    }

    public static String urlEncodeIfNeeded(String value, String charset) {
        if (StringUtils.isNotEmpty(charset)) {
            try {
                // Any URLEncoder failure, including one from a null value, is logged and the raw
                // value is returned.
                return URLEncoder.encode(value, charset);

            } catch (Exception e) {
                Ln.e(TAG, Strings.concat("Encoding of: [", value, "] to: [", charset, "] failed"));
            }
        }
        return value;
    }
}
