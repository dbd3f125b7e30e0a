/*
 * Marker kind with no state or methods of its own.
 */
package journal.model;

public final class JournalDayContentKindA implements JournalDayContentKind {
}
