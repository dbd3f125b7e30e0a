/*
 * Adapts the layer base type so that a trait can travel where layers are expected. The subclass
 * constructor fixes the name, and the subclass supplies the entries through getFontFeatures. Every
 * other overridden layer method throws UnsupportedOperationException, so callers must read a trait
 * source only through getText and getFontFeatures.
 */
package traits;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.ViewGroup;

import java.util.Map;

import app.core.BaseLayer;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;

/**
 * A named list of stored values that UserTraitsBuilder.putTraitChunks reports as one trait:
 * getText is the trait's name, getFontFeatures its entries. The drawing and text operations of
 * the base class are not supported.
 */
public abstract class TraitSource extends BaseLayer {
    public final String traitName;

    /**
     * Subclasses pass their fixed trait name here, as UserInfoSource passes onboardingQuestions.
     */
    protected TraitSource(String traitName) {
        super(0);
        this.traitName = traitName;
    }

    @Override
    public String getText() {
        return traitName;
    }

    /**
     * Re-declared abstract so each subclass must supply its entries. UserInfoSource, for example,
     * reads them from preferences on every call.
     */
    @Override
    public abstract Map getFontFeatures();

    @Override
    public void setAlpha(int alpha) {
        // Like each override below, this fails at runtime rather than doing nothing, so code that
        // handles layers in general must not draw or measure a trait source.
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTypeface(Typeface tf, boolean bold) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clearShadow() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setTextStyle(TextStyle s) {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFontName() {
        throw new UnsupportedOperationException();
    }

    @Override
    public long measure(ViewGroup container, TextMeasurer measurer, TextStyle baseStyle, TextStyle defaultStyle) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Path createPath(float p1, float p2, float p3, float p4) {
        throw new UnsupportedOperationException();
    }
}
