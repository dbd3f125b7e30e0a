/*
 * Hooks that AmplitudeTree calls to clear traits, choose chunked upload, strip PII and assign
 * groups.
 */
package analytics;

public interface AmplitudeTreeTarget {
    void clearTraits();

    boolean isChunkedTraits();

    boolean isPiiRestricted();

    void setGroups(String groupType, String[] groups);
}
