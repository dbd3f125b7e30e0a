package co.sylavik.shared.mvp.skilltracklist.domain.model;

import java.util.List;

import co.sylavik.shared.mvp.skilltracklist.data.model.DravoVioListSectionConfigJson;

/**
 * The skill track list remote config: its id, the sections of tracks it lists, and the optional
 * labels config of the list's sections.
 */
public class DravoVioListConfig {
    private String id;
    private List<DravoVioListSection> sections;
    private DravoVioListSectionConfigJson sectionConfig;

    public String getId() {
        return id;
    }

    public List<DravoVioListSection> getSections() {
        return sections;
    }

    public DravoVioListSectionConfigJson getSectionConfig() {
        return sectionConfig;
    }
}
