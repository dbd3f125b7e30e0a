/*
 * Extractor factory whose extractorType, fixed at construction, picks which extractor array
 * createExtractors returns.
 */
package app.media.extractor;

import com.applovin.exoplayer2.e.e.d_2;
import com.applovin.exoplayer2.e.g.e_2;
import com.applovin.exoplayer2.e.h_2;
import com.applovin.exoplayer2.e.i.w_2;
import com.applovin.exoplayer2.e.l_2;

public final class ExtractorFactory implements l_2 {

    public final int extractorType;

    public ExtractorFactory(int extractorType) {
        this.extractorType = extractorType;
    }

    @Override
    public final h_2[] createExtractors() {
        // Types 0 to 3 each name one source; every other value, negatives included, falls to the
        // default.
        switch (extractorType) {
            case 0:
                return com.applovin.exoplayer2.e.a.a_2.e();
            case 1:
                return d_2.i();
            case 2:
                return e_2.e();
            case 3:
                return com.applovin.exoplayer2.e.i.a_2.b();
            default:
                return w_2.b();
        }
    }
}
