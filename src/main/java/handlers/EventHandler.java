package handlers;

import parsing.ParsedValue;

/**
 * Receives each key and the value parsed for it.
 */
public interface EventHandler {
    void handle(String key, ParsedValue value);
}
