package co.sylavik.shared.ruleengine.data.editorial.collection;

/**
 * How an automated editorial collection orders its content: LOOP goes round in order, RANDOM
 * shuffles, RANDOM_DAILY shuffles once a day.
 */
public enum AutomatedCollectionSortStrategy {
    LOOP,
    RANDOM,
    RANDOM_DAILY
}
