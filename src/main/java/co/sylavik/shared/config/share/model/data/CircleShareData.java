/*
 * Fixed pair of the circle a share refers to and its link, both final and set at construction;
 * neither is checked for null.
 */
package co.sylavik.shared.config.share.model.data;

import circle.CircleConfig;

public class CircleShareData {
    private final CircleConfig contextCircle;
    private final String link;

    public CircleShareData(CircleConfig contextCircle, String link) {
        this.contextCircle = contextCircle;
        this.link = link;
    }

    public CircleConfig getContextCircle() {
        return contextCircle;
    }

    public String getLink() {
        return link;
    }
}
