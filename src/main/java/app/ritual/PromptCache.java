package app.ritual;

/**
 * Prompt cache handed to LorviTroPresenter by its factory. The presenter only keeps it; no
 * member of it is read yet.
 */
public final class PromptCache {
}
