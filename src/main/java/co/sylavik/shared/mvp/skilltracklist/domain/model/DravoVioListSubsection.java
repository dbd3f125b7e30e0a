package co.sylavik.shared.mvp.skilltracklist.domain.model;

import java.util.List;

/**
 * A subsection of the journey list: an optional title and description over the ids of its
 * journeys, in config order.
 */
public class DravoVioListSubsection {
    private String title;
    private String description;
    private List<String> dravoVioIds;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public List<String> getDravoVioIds() {
        return dravoVioIds;
    }
}
