/*
 * Abstract base for renderable items tagged with an integer kind, declaring text, styling,
 * measuring and path operations for subclasses. It also gives two static helpers: one reads a URL
 * from a remote file, the other looks up a registered name for a class through the platform asset
 * resolver.
 */
package app.core;

import app.render.Renderable;
import app.repository.TableNameResolver;
import app.scene.AssetRegistry;
import app.shake.CommonUtils;

import android.graphics.Path;
import android.graphics.Typeface;
import android.view.ViewGroup;

import co.sylavik.shared.data.source.remote.entities.RemoteFile;

import java.util.Map;
import java.util.Optional;

import androidx.compose.ui.text.TextMeasurer;
import androidx.compose.ui.text.TextStyle;

public abstract class BaseLayer implements Renderable {
    /**
     * Set once by the subclass constructor; MainThreadDispatcher passes 0, and kind 9 changes how
     * toString works.
     */
    public final int kind;

    public BaseLayer(int kind) {
        this.kind = kind;
    }

    /**
     * Title, subtitle and label default to null, so callers must expect null unless a subclass
     * overrides them.
     */
    public String getTitle() { return null; }
    public String getSubtitle() { return null; }

    // Kind 9 describes itself through its value.
    @Override public final String toString() {
        // For kind 9 the text comes from getValue, so getValue must return non-null there,
        // otherwise toString throws; every other kind uses Object.toString.
        switch (kind) {
            case 9:
                return getValue().toString();
            default:
                return super.toString();
        }
    }

    public String getLabel() { return null; }
    abstract public void setAlpha(int alpha);
    abstract public void setTypeface(Typeface tf, boolean bold);
    abstract public void clearShadow();
    abstract public void setTextStyle(TextStyle s);

    abstract public Object getValue();
    abstract public String getFontName();
    abstract public String getText();
    abstract public long measure(ViewGroup container, TextMeasurer measurer, TextStyle baseStyle, TextStyle defaultStyle);
    abstract public void reset();

    abstract public Path createPath(float p1, float p2, float p3, float p4);

    /**
     * A null file gives a null URL rather than an exception.
     */
    public static String getFileUrl(RemoteFile file) {
        if (file != null) {
            return file.getUrl();
        }
        else {
            return null;
        }
    }

    public static String getPlatformAsset(Class type) {
        // The asset resolver in AssetRegistry has to be set before this call, and the check
        // carries a message pointing to init().
        CommonUtils.checkNotNullMessage(AssetRegistry.assetResolver, "Platform Asset resolver must be provided to the init() function");
        // The resolver is cast to TableNameResolver and its tableNames map is looked up by the
        // class itself.
        String name = (String) ((TableNameResolver) AssetRegistry.assetResolver).tableNames.get(type);

        // Optional.ofNullable followed by get throws NoSuchElementException when no name is
        // registered for the class, so a missing entry fails here instead of returning null.
        return Optional.ofNullable(name)
                .get();
    }

    abstract public Map getFontFeatures();
}
