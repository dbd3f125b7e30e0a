package resources;

import android.content.Context;
import android.content.res.Resources;

/**
 * The app's Android resources, held by DrariDorPresenter; its users read no member of it yet.
 */
public final class ResourceProvider {
    public final Resources resources;

    public ResourceProvider(Context context) {
        this.resources = context.getApplicationContext().getResources();
    }
}
