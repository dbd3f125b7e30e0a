package reveal;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A layout whose child a circular reveal runs on; it is told the reveal's centre and target.
 */
public interface RevealLayout {

    void setRevealInfo(RevealInfo info);

    final class RevealInfo {
        public final int centerX;
        public final int centerY;
        public final WeakReference<View> target;

        public RevealInfo(int centerX, int centerY, WeakReference<View> target) {
            this.centerX = centerX;
            this.centerY = centerY;
            this.target = target;
        }

        public View getTarget() {
            return target.get();
        }
    }
}
