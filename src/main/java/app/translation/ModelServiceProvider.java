package app.translation;

import app.service.LocalTranslationService;

/** Provides the translation model service backed by the local translation service. */
public final class ModelServiceProvider {
    public final LocalTranslationService translationService;

    public ModelServiceProvider(LocalTranslationService translationService) {
        this.translationService = translationService;
    }
}
