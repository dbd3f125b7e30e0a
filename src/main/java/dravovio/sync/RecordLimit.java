/*
 * Three record limits: none, first skill only, first goal only.
 */
package dravovio.sync;

public enum RecordLimit {
    NO_LIMIT,
    LIMIT_TO_FIRST_SKILL,
    LIMIT_TO_FIRST_GOAL;

    RecordLimit() {
    }
}
