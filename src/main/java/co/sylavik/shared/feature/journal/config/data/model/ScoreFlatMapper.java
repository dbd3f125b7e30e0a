package co.sylavik.shared.feature.journal.config.data.model;

import java.util.function.Function;

import app.contentpage.ContentPageQuestionBase;

/**
 * Flat-mapping function chosen by kind. Kind 10 streams the choices of a content page question,
 * the answers whose scores are summed.
 */
public final class ScoreFlatMapper implements Function {
    public final int kind;

    public ScoreFlatMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 10:
                return ((ContentPageQuestionBase) obj).getChoices().stream();
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
