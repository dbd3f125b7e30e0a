/*
 * Unchecked exception raised when a DravoVio id has no entry for a given language; its message
 * names both the id and the language.
 */
package co.sylavik.shared.feature.sync.content.entities.dravovio.data;

import app.callbacks.Strings;

public class MissingDravoVioForLanguageException extends RuntimeException {

    public MissingDravoVioForLanguageException(String dravoVioId, String language) {
        super(Strings.concat("DravoVio ", dravoVioId, " not found for ", language, " language."));
    }
}
