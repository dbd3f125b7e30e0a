/*
 * View that receives the built timeline, with each day mapped to its (ritual, rate) pairs,
 * together with the current day.
 */
package timeline;

import co.sylavik.shared.data.Ritual;
import co.sylavik.shared.util.ImmutablePair;

import java.util.LinkedHashMap;
import java.util.List;

import mvp.View2;

import org.joda.time.DateTime;

public interface TimelineView2 extends View2 {
    void showTimeline(LinkedHashMap<DateTime, List<ImmutablePair<Ritual, Float>>> timeline, DateTime today);

}
