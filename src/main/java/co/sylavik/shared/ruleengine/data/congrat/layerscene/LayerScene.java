/*
 * Models a shareable scene built from stacked layers, each pointing at an asset, along with a
 * title, colours, close and share controls and scene-level timing. Every value is copied once from
 * the Builder into final fields, except the layer list, which is the builder's own list. Some
 * flags are derived: sharing and image saving are offered only when no layer has a Lottie asset,
 * and the visible layer count falls back to the whole list. validate checks the share settings,
 * then each layer in turn.
 */
package co.sylavik.shared.ruleengine.data.congrat.layerscene;

import app.shake.CommonUtils;

import text.StringUtils;
import text.StringUtils;

import co.sylavik.shared.ruleengine.data.congrat.SceneWithSelfDeterminingDuration;

import sharing.Shareable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class LayerScene extends SceneWithSelfDeterminingDuration implements Shareable {

    private final String shareConfigKey;
    private final String shareButtonText;
    private final String title;
    private final String titleColor;
    private final int titleFontSize;
    private final List<LayerSceneLayer> layers;
    private final boolean addLogo;
    private final String backgroundColor;
    private final String screenColor;
    private final boolean showClose;
    private final boolean showShareButton;
    /**
     * Empty when withVisibleLayersCount was never called; getVisibleLayersCount turns this into a
     * number.
     */
    private final Optional<Integer> visibleLayersCount;
    private final String imageNameForSaving;
    /**
     * Boxed, so null means the builder never set it; no default is applied in this class.
     */
    private final Integer layerDelay;
    private final Integer layerDuration;
    private final String closeButtonColor;
    private final String continueBackgroundBottomColor;
    private final String continueTextColor;
    private final boolean showContinueBackground;

    /**
     * The builder's list reference is kept as is, so layers added to the builder after build also
     * show up in this scene.
     */
    public LayerScene(Builder builder) {
        this.identifier = builder.identifier;
        this.shareConfigKey = builder.shareConfigKey;
        this.shareButtonText = builder.shareButtonText;
        this.title = builder.title;
        this.titleColor = builder.titleColor;
        this.titleFontSize = builder.titleFontSize;
        this.layers = builder.layers;
        this.addLogo = builder.addLogo;
        this.backgroundColor = builder.backgroundColor;
        this.screenColor = builder.screenColor;
        this.showClose = builder.showClose;
        this.showShareButton = builder.showShareButton;
        this.visibleLayersCount = builder.visibleLayersCount;
        this.imageNameForSaving = builder.imageNameForSaving;
        this.layerDelay = builder.layerDelay;
        this.layerDuration = builder.layerDuration;
        this.closeButtonColor = builder.closeButtonColor;
        this.continueBackgroundBottomColor = builder.continueBackgroundBottomColor;
        this.continueTextColor = builder.continueTextColor;
        this.showContinueBackground = builder.showContinueBackground;
    }

    /**
     * Public so hasNoLottieLayers can use it as a method reference. The result depends only on the
     * layer's asset URL.
     */
    public static boolean isLottieLayer(LayerSceneLayer layer) {
        return isLottieAsset(layer);
    }

    private static boolean isLottieAsset(LayerSceneLayer layer) {
        return StringUtils.isLottieUrl(layer.getAssetUrl());
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getCloseButtonColor() {
        return this.closeButtonColor;
    }

    public String getContinueBackgroundBottomColor() {
        return this.continueBackgroundBottomColor;
    }

    public String getContinueTextColor() {
        return this.continueTextColor;
    }

    @Override
    public String getImageNameForSaving() {
        return this.imageNameForSaving;
    }

    public Integer getLayerDelay() {
        return this.layerDelay;
    }

    public Integer getLayerDuration() {
        return this.layerDuration;
    }

    public List<LayerSceneLayer> getLayers() {
        return this.layers;
    }

    public String getScreenColor() {
        return this.screenColor;
    }

    /**
     * Never returns null: an unset text becomes an empty string, so callers need no null check.
     */
    public String getShareButtonText() {
        return this.shareButtonText != null ? this.shareButtonText : "";
    }

    public String getShareConfigKey() {
        return this.shareConfigKey;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleColor() {
        return this.titleColor;
    }

    public int getTitleFontSize() {
        return this.titleFontSize;
    }

    /**
     * With no count set, all layers count: 3 layers give 3. A set count of 0 or less gives 0. A
     * positive count is returned as is, even past the list size, so a count of 5 with 3 layers
     * gives 5.
     */
    public int getVisibleLayersCount() {
        if (!this.visibleLayersCount.isPresent()) {
            return this.layers.size();
        }
        if (this.visibleLayersCount.get() <= 0) {
            return 0;
        }
        return this.visibleLayersCount.get();
    }

    public boolean hasBackgroundColor() {
        return StringUtils.isNotEmpty(this.backgroundColor);
    }

    /**
     * An empty layer list gives true, because noneMatch over no elements is true.
     */
    private boolean hasNoLottieLayers() {
        return this.layers.stream().noneMatch(LayerScene::isLottieLayer);
    }

    public boolean hasTitle() {
        return StringUtils.isNotEmpty(this.title);
    }

    public boolean hasTitleColor() {
        return StringUtils.isNotEmpty(this.titleColor);
    }

    public boolean isAddLogo() {
        return this.addLogo;
    }

    /**
     * Needs both a saving name and no Lottie layers. A single Lottie layer stops saving even when
     * a name is set.
     */
    public boolean shouldSaveGeneratedImage() {
        return StringUtils.isNotEmpty(this.imageNameForSaving) && hasNoLottieLayers();
    }

    public boolean shouldShowClose() {
        return this.showClose;
    }

    @Override
    public boolean shouldShowContinue() {
        // LayerScene should not show continue button
        return false;
    }

    public boolean shouldShowContinueBackground() {
        return this.showContinueBackground;
    }

    /**
     * The flag alone is not enough. Any Lottie layer hides the button, even though the builder
     * sets the flag to true by default.
     */
    public boolean shouldShowShareButton() {
        return this.showShareButton && hasNoLottieLayers();
    }

    @Override
    public void validate() throws RuntimeException {
        // Both share values must be non-empty whatever showShareButton is.
        CommonUtils.checkNotEmptyMessage("Could not validate LayerScene: withShareConfigKey() is mandatory", this.shareConfigKey);
        CommonUtils.checkNotEmptyMessage("Could not validate LayerScene: withShareButtonText() is mandatory", this.shareButtonText);
        if (this.showShareButton) {
            CommonUtils.checkNotNullMessage(this.shareButtonText, "`shareButtonText` is mandatory when showShareButton is true");
        }
        // Each layer validates itself, and the first layer that fails ends the loop with its
        // exception.
        for (LayerSceneLayer layer : this.layers) {
            layer.validate();
        }
    }

    /**
     * Defaults are an empty mutable layer list, share button on, continue background on and no
     * visible count. Other flags start false, titleFontSize 0, and strings and boxed timings null.
     */
    public static final class Builder {
        boolean addLogo;
        String backgroundColor;
        String closeButtonColor;
        String continueBackgroundBottomColor;
        String continueTextColor;
        String identifier;
        String imageNameForSaving;
        Integer layerDelay;
        Integer layerDuration;
        List<LayerSceneLayer> layers;
        String screenColor;
        String shareButtonText;
        String shareConfigKey;
        boolean showClose;
        boolean showShareButton;
        String title;
        String titleColor;
        int titleFontSize;
        Optional<Integer> visibleLayersCount;
        boolean showContinueBackground;

        public Builder() {
            this.layers = new ArrayList<>();
            this.showShareButton = true;
            this.visibleLayersCount = Optional.empty();
            this.showContinueBackground = true;
        }

        /**
         * Static helper that turns a single URL into a layer, with every other layer setting left
         * at its default.
         */
        public static LayerSceneLayer createLayer(String assetUrl) {
            return buildLayer(assetUrl);
        }

        private static LayerSceneLayer buildLayer(String assetUrl) {
            return new LayerSceneLayer.Builder()
                    .assetUrl(assetUrl)
                    .build();
        }

        /**
         * Appends to whichever list is current, which may be one that withLayers replaced earlier.
         */
        public void addLayer(String layer) {
            this.layers.add(new LayerSceneLayer.Builder()
                    .assetUrl(layer)
                    .build());
        }

        public void addLayer(LayerSceneLayer layer) {
            this.layers.add(layer);
        }

        public LayerScene build() {
            return new LayerScene(this);
        }

        public Builder withBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder withCloseButton(boolean showClose) {
            this.showClose = showClose;
            return this;
        }

        public Builder withCloseButtonColor(String color) {
            this.closeButtonColor = color;
            return this;
        }

        public Builder withContinueBackgroundBottomColor(String continueBackgroundBottomColor) {
            this.continueBackgroundBottomColor = continueBackgroundBottomColor;
            return this;
        }

        public Builder withContinueTextColor(String color) {
            this.continueTextColor = color;
            return this;
        }

        public Builder withIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public Builder withImageNameForSaving(String imageNameForSaving) {
            this.imageNameForSaving = imageNameForSaving;
            return this;
        }

        public Builder withLayerDelay(Integer layerDelay) {
            this.layerDelay = layerDelay;
            return this;
        }

        public Builder withLayerDuration(Integer layerDuration) {
            this.layerDuration = layerDuration;
            return this;
        }

        /**
         * Replaces any layers added before rather than adding to them. Each URL becomes a layer
         * with default timing and mode.
         */
        public Builder withLayers(String[] urls) {
            this.layers = Arrays.stream(urls)
                    .map(Builder::buildLayer)
                    .collect(Collectors.toList());
            return this;
        }

        /**
         * Arrays.asList gives a fixed-size list backed by the array. A later addLayer on this
         * builder therefore throws UnsupportedOperationException, and changes to the array show
         * through in the built scene.
         */
        public Builder withLayers(LayerSceneLayer[] layers) {
            this.layers = Arrays.asList(layers);
            return this;
        }

        public Builder withLogo(boolean addLogo) {
            this.addLogo = addLogo;
            return this;
        }

        public Builder withScreenColor(String screenColor) {
            this.screenColor = screenColor;
            return this;
        }

        public Builder withShareButton(boolean showShareButton) {
            this.showShareButton = showShareButton;
            return this;
        }

        public Builder withShareButtonText(String shareButtonText) {
            this.shareButtonText = shareButtonText;
            return this;
        }

        public Builder withShareConfigKey(String shareConfigKey) {
            this.shareConfigKey = shareConfigKey;
            return this;
        }

        public Builder withShowContinueBackground(boolean showContinueBackground) {
            this.showContinueBackground = showContinueBackground;
            return this;
        }

        public Builder withTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder withTitleColor(String titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        public Builder withTitleFontSize(int titleFontSize) {
            this.titleFontSize = titleFontSize;
            return this;
        }

        /**
         * Zero and negative values are wrapped too; getVisibleLayersCount later maps them to 0.
         */
        public Builder withVisibleLayersCount(int visibleLayersCount) {
            this.visibleLayersCount = Optional.of(visibleLayersCount);
            return this;
        }
    }
}
