/*
 * Runs a ProfileItemListener callback through the adapter. Tag 0 calls onJourneyClicked and any
 * other tag calls onHelpClicked.
 */
package app.profile.list;

/**
 * Universal Runnable
 * */
public final class ProfileRunnable implements Runnable {

    public final int tag;
    public final ProfileSectionAdapter classRef;

    public ProfileRunnable(ProfileSectionAdapter classRef, int tag) {
        this.tag = tag;
        this.classRef = classRef;
    }


    @Override
    public void run() {
        switch (tag) {
            case 0:
                // The listener is read from the adapter when the Runnable runs, not when it is
                // created.
                classRef.itemListener.onJourneyClicked();
                break;
            default:
                classRef.itemListener.onHelpClicked();
                break;
        }
    }
}
