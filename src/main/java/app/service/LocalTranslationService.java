package app.service;

/** On-device translation service. */
public interface LocalTranslationService {
}
