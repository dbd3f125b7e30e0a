/*
 * Extends BaseLayer only to pass a kind to its constructor, and overrides the base class's
 * drawing, text, font and path operations so that each one throws UnsupportedOperationException
 * before touching its arguments. Nothing is stored here, so there is no state to share and no call
 * order to keep.
 */
package co.sylavik.shared.data.source.remote;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.ViewGroup;

import java.util.Map;

import app.core.BaseLayer;
import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;

/**
 * Base of the remote data sources: they use the base layer's asset helpers (getFileUrl,
 * getPlatformAsset) only. The drawing and text operations of the base class are not supported.
 */
public abstract class RemoteSourceLayer extends BaseLayer {

    /**
     * The kind is handed unchanged to BaseLayer; subclasses choose it.
     */
    protected RemoteSourceLayer(int kind) {
        super(kind);
    }

    @Override
    public void setAlpha(int alpha) {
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

    /**
     * Throws rather than returning null, so a caller cannot mistake a remote source for an empty
     * value.
     */
    @Override
    public Object getValue() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getFontName() {
        throw new UnsupportedOperationException();
    }

    @Override
    public String getText() {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws before reading any argument, so null arguments make no difference to the outcome.
     */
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

    @Override
    public Map getFontFeatures() {
        throw new UnsupportedOperationException();
    }
}
