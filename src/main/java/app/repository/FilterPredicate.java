/*
 * A Guava Predicate whose test depends on kind. Kind 0 checks a Training's habit IDs against a
 * list, kind 1 matches a Campaign against an ID, and any other value checks an ExoPlayer Format
 * against the state held in payload. The payload and the tested object must have the types that
 * kind expects, or apply throws ClassCastException.
 */
package app.repository;

import co.sylavik.shared.data.Training;
import co.sylavik.shared.ruleengine.Campaign;
import co.sylavik.shared.ruleengine.namespaces.DefaultNamespaceImpl;
import com.google.android.exoplayer2.Format;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class FilterPredicate implements com.google.common.base.Predicate {
    public final int kind;
    public final Object payload;

    public FilterPredicate(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override public boolean apply(Object obj) {
        boolean matched = false;

        switch (kind) {
            case 0: {
                List<String> habits = (List<String>) payload;
                Training candidate = (Training) obj;

                // Habit IDs are kept as one comma-joined string and split exactly as stored; a
                // null value counts as no habits.
                List<String> ids = candidate.get(Training.habitIdsProperty) != null ?
                        Arrays.asList(candidate.get(Training.habitIdsProperty).split(",")) : Collections.<String>emptyList();
                // True when the two lists share any ID. For example, payload [a, b] with "b,c"
                // gives true, and with "c" gives false.
                matched = !Collections.disjoint(habits, ids);
                break;
            }
            case 1: {
                String id = (String) payload;
                Campaign campaign = (Campaign) obj;
                matched = DefaultNamespaceImpl.matchesCampaignIdForExit(id, campaign);
                break;
            }
            default: {
                t40.c_2 view = (t40.c_2) payload;
                Format quizQuestion = (Format) obj;
                matched = true;

                // The whole check runs while holding the lock on view.c.
                synchronized (view.c) {
                    // Formats with two or fewer channels stay matched, as does any format when
                    // either of the first two checks fails.
                    if (view.f.M && !view.e && quizQuestion.channelCount > 2) {
                        t40.c_2.e_2 spatializer = view.g;
                        // Passthrough formats are accepted as is when spatialization is unavailable
                        boolean passthroughOnly = isPassthroughSupported(quizQuestion)
                                && (com.google.android.exoplayer2.util.Util.SDK_INT < 32 || spatializer == null || !spatializer.b);
                        // For example, on SDK 30 a six-channel audio/ac3 format counts as
                        // passthrough and stays matched, while six-channel AAC is rejected. On SDK
                        // 32 or later, a non-passthrough format is kept only when every check on
                        // view.g succeeds.
                        if (!passthroughOnly
                                && (com.google.android.exoplayer2.util.Util.SDK_INT < 32 || spatializer == null || !spatializer.b
                                        || !spatializer.a.isAvailable() || !view.g.a.isEnabled()
                                        || !view.g.a(quizQuestion, view.h))) {
                            matched = false;
                        }
                    }
                }
                break;
            }
        }

        return matched;
    }

    /**
     * Only these four MIME strings count, compared exactly, so a null sampleMimeType returns
     * false.
     */
    private static boolean isPassthroughSupported(Format quizQuestion) {
        return "audio/ac3".equals(quizQuestion.sampleMimeType)
                || "audio/eac3".equals(quizQuestion.sampleMimeType)
                || "audio/ac4".equals(quizQuestion.sampleMimeType)
                || "audio/eac3-joc".equals(quizQuestion.sampleMimeType);
    }
}
