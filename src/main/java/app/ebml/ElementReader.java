package app.ebml;

/**
 * A reader of EBML elements (IDs, sizes and payloads) from an extractor input.
 */
public interface ElementReader {
}
