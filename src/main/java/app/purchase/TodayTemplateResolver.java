/*
 * Turns a today template into a year string: the clock's current year plus an optional whole-year
 * offset. Only text lacking "today|" throws; other malformed input is logged and resolves to the
 * current year.
 */
package app.purchase;

import co.sylavik.shared.Ln;
import app.datetime.NowSource;
import text.StringUtils;

import java.util.List;

public final class TodayTemplateResolver {
    public final NowSource clock;

    public TodayTemplateResolver(NowSource clock) {
        this.clock = clock;
    }

    public final String resolve(String expression) {
        // Lower-cases the text and strips each {{...}} wrapper, so "{{Today|Year|1}}" becomes
        // "today|year|1".
        String placeholder = expression.toLowerCase().replaceAll("\\{\\{(.+?)\\}\\}", "$1");
        if (!placeholder.contains("today|")) {
            Ln.e("TemplateResolver", "Text passed to template resolver is not in supported format: %s", placeholder);
            throw new IllegalArgumentException("Text passed to template resolver is not in supported format: " + placeholder);
        }
        // Splits on '|' with trimmed parts, empty parts left out
        List<String> placeholderSplit = com.google.common.base.Splitter.on(com.google.common.base.CharMatcher.anyOf("|")).trimResults().omitEmptyStrings().splitToList(placeholder.substring(placeholder.indexOf('|') + 1));
        // In that example the text after the first '|' splits to ["year", "1"], which sets the
        // offset to 1.
        int yearOffsetFromCurrentYear = 0;

        if (!placeholderSplit.isEmpty()) {
            if (!placeholderSplit.get(0).equals("year")) {
                Ln.e("TemplateResolver", "Only year placeholder is supported: %s", placeholder);
            } else if (placeholderSplit.size() > 1) {
                String yearOffset = placeholderSplit.get(1);
                // An offset that is not an integer is ignored, leaving 0.
                if (StringUtils.isInteger(yearOffset)) {
                    yearOffsetFromCurrentYear = Integer.parseInt(yearOffset);
                }
            }
        } else {
            Ln.e("TemplateResolver", "Missing placeholder for custom today: %s", placeholder);
        }

        // The offset is added in years before the year is read, so offset -1 yields last year's
        // number.
        return Integer.toString(clock.now().plusYears(yearOffsetFromCurrentYear).year().get());
    }
}
