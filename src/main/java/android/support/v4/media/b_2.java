package android.support.v4.media;

import app.database.AppDatabase;

/**
 * The app's merged helper class under this name. o: numbered schema steps of AppDatabase.onUpgrade;
 * what each step changes is not part of this source, so it changes nothing.
 */
public final class b_2 {
    private b_2() {
    }

    public static void o(int step, AppDatabase database) {
    }
}
