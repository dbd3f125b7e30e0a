package skill;

/**
 * A skill waiting for its sync; managed says the app keeps it itself rather than the user.
 */
public final class PendingSkill {
    public final boolean managed;

    public PendingSkill(boolean managed) {
        this.managed = managed;
    }

    public boolean isManaged() {
        return managed;
    }
}
