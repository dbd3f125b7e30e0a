package dravovio.sync;

/** Settings of the skill-track sync. */
public final class SkillSyncSettings {
}
