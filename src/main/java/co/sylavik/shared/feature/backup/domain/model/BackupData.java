/*
 * Holds a backup's three ids and name as final values with value equality: two instances built
 * from equal strings are equal and hash alike, so a deserialized copy matches the one that was
 * sent.
 */
package co.sylavik.shared.feature.backup.domain.model;

import java.io.Serializable;
import java.util.Objects;

/**
 * One stored backup of a user's device. It travels between screens and into the restore worker
 * as a Serializable, so its fields stay plain values.
 */
public final class BackupData implements Serializable {
    /**
     * Stays fixed while the fields stay compatible; a mismatch with a stored instance makes
     * deserialization throw InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    public final String backupId;
    public final String userId;
    public final String deviceId;
    public final String name;

    public BackupData(String backupId, String userId, String deviceId, String name) {
        this.backupId = backupId;
        this.userId = userId;
        this.deviceId = deviceId;
        this.name = name;
    }

    public String getBackupId() {
        return backupId;
    }

    public String getUserId() {
        return userId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Null fails this check and gives false; since the class is final, only a BackupData
        // passes.
        if (!(o instanceof BackupData)) return false;
        BackupData other = (BackupData) o;
        // Objects.equals counts two nulls as equal, so a backup with missing fields still equals
        // its copy.
        return Objects.equals(backupId, other.backupId) && Objects.equals(userId, other.userId)
                && Objects.equals(deviceId, other.deviceId) && Objects.equals(name, other.name);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal instances always share a
        // hash.
        return Objects.hash(backupId, userId, deviceId, name);
    }
}
