// Stand-in for an unidentified R8-named class (yc.e_2, an nt.b_2 that writes images in format e)
// the app's merged callbacks name; nothing in the app builds one.
package yc;

import android.graphics.Bitmap;

public class e_2 extends nt.b_2 {
    public static final Bitmap.CompressFormat e = Bitmap.CompressFormat.JPEG;
}
