package equality;

import types.CaptureResultUtils;
import types.Element;

/**
 * Decides whether two CaptureResultUtils values match. Matcher2 does the same for pairs of
 * Element. DEFAULT is taken from Matchers.Companion.
 */
public interface PairMatcher {
    public static final DefaultMatcher DEFAULT = Matchers.Companion.DEFAULT;

    public interface Matcher2 {
        boolean matches(Element element, Element element2);
    }

    boolean matches(CaptureResultUtils captureResultUtils, CaptureResultUtils captureResultUtils2);
}
