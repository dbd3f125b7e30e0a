package co.sylavik.shared.feature.profile.data.model;

import java.util.List;

/**
 * The profile screen config from the remote config (config_profile): its sections, top to bottom,
 * and the url of the FAQ page.
 */
public class ProfileScreenConfig {
    private List<ProfileScreenSection> sections;
    private String faqUrl;

    public List<ProfileScreenSection> getSections() {
        return sections;
    }

    public String getFaqUrl() {
        return faqUrl;
    }
}
