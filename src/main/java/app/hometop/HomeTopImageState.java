package app.hometop;

import co.sylavik.shared.ruleengine.data.HomeTopImageContent;

import home.items.MelviMexItem;

/**
 * Home top image is either a placeholder or a content state. Both keep the MelviMexItem they were
 * built from.
 */
public interface HomeTopImageState {

    final class Placeholder implements HomeTopImageState {
        public final MelviMexItem source;

        public Placeholder(MelviMexItem source) {
            this.source = source;
        }
    }

    final class ContentState implements HomeTopImageState {
        public final MelviMexItem source;
        public final HomeTopImageContent content;

        public ContentState(MelviMexItem source, HomeTopImageContent content) {
            this.source = source;
            this.content = content;
        }
    }
}
