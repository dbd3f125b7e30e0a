package skilltrackdata;

/**
 * The live state of a skill track that runs as a live challenge.
 */
public interface LiveDravoVio {
    String getDravoVioId();
}
