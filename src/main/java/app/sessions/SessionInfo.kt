/*
 * Value object for one session. Equality, hashing and toString all cover every constructor field
 * plus the mutable firebaseInstallationId, which starts out empty.
 */
package app.sessions

class SessionInfo(
    val sessionId: String,
    val firstSessionId: String,
    val sessionIndex: Int,
    val eventTimestampUs: Long,
    val dataCollectionStatus: DataCollectionStatus
) {
    /**
     * This field is mutable and takes part in equals and hashCode. Changing it after the object is
     * stored in a hash-based set or map makes lookups miss the object.
     */
    var firebaseInstallationId = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SessionInfo) return false

        if (sessionId != other.sessionId) return false
        if (firstSessionId != other.firstSessionId) return false
        if (sessionIndex != other.sessionIndex) return false
        if (eventTimestampUs != other.eventTimestampUs) return false
        if (dataCollectionStatus != other.dataCollectionStatus) return false
        if (firebaseInstallationId != other.firebaseInstallationId) return false

        return true
    }

    /**
     * Combines the fields with the usual 31 multiplier, in the same order as equals. sessionIndex
     * is added as its raw Int value.
     */
    override fun hashCode(): Int {
        var result = sessionId.hashCode()
        result = 31 * result + firstSessionId.hashCode()
        result = 31 * result + sessionIndex
        result = 31 * result + eventTimestampUs.hashCode()
        result = 31 * result + dataCollectionStatus.hashCode()
        result = 31 * result + firebaseInstallationId.hashCode()
        return result
    }

    override fun toString(): String {
        return "SessionInfo(sessionId=$sessionId, firstSessionId=$firstSessionId, sessionIndex=$sessionIndex, eventTimestampUs=$eventTimestampUs, dataCollectionStatus=$dataCollectionStatus, firebaseInstallationId=$firebaseInstallationId)"
    }
}
