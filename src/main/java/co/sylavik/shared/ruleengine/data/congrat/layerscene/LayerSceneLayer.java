/*
 * Describes one layer of a layer scene: an asset URL, an optional sound URL, a duration, a delay,
 * and a Lottie playback mode with its loop start settings. Instances are immutable and made
 * through Builder, whose defaults mark duration, delay and loop start progress as unset with -1.
 * validate requires an asset URL and, only in PLAY_ONCE_THEN_LOOP mode, non-negative loop start
 * values. equals and hashCode cover all seven fields.
 */
package co.sylavik.shared.ruleengine.data.congrat.layerscene;

import app.shake.CommonUtils;

import text.StringUtils;

import co.sylavik.shared.data.Validatable;

import java.util.Objects;

public class LayerSceneLayer implements Validatable {
    private final String assetUrl;
    private final String soundUrl;
    private final int duration;
    private final int delay;
    private final LayerSceneLottieMode lottieMode;
    private final int playOnceThenLoopStartProgress;
    private final int playOnceThenLoopStartDelay;

    public LayerSceneLayer(Builder builder) {
        assetUrl = builder.assetUrl;
        soundUrl = builder.soundUrl;
        duration = builder.duration;
        delay = builder.delay;
        lottieMode = builder.lottieMode;
        playOnceThenLoopStartProgress = builder.playOnceThenLoopStartProgress;
        playOnceThenLoopStartDelay = builder.playOnceThenLoopStartDelay;
    }

    /**
     * Uses instanceof, so a subclass instance can compare equal. assetUrl is compared with its own
     * equals, while soundUrl may be null on either side.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LayerSceneLayer)) {
            return false;
        }
        LayerSceneLayer layerSceneLayer = (LayerSceneLayer) o;
        if (duration == layerSceneLayer.duration
                && delay == layerSceneLayer.delay
                && playOnceThenLoopStartProgress == layerSceneLayer.playOnceThenLoopStartProgress
                && playOnceThenLoopStartDelay == layerSceneLayer.playOnceThenLoopStartDelay
                && assetUrl.equals(layerSceneLayer.assetUrl)
                && Objects.equals(soundUrl, layerSceneLayer.soundUrl)
                && lottieMode == layerSceneLayer.lottieMode) {
            return true;
        }
        return false;
    }

    public String getAssetUrl() {
        return assetUrl;
    }

    public int getDelay() {
        return delay;
    }

    public int getDuration() {
        return duration;
    }

    public LayerSceneLottieMode getLottieMode() {
        return lottieMode;
    }

    public int getPlayOnceThenLoopStartDelay() {
        return this.playOnceThenLoopStartDelay;
    }

    public int getPlayOnceThenLoopStartProgress() {
        return this.playOnceThenLoopStartProgress;
    }

    public String getSoundUrl() {
        return soundUrl;
    }

    /**
     * Hashes the same seven fields that equals compares, which keeps the two consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(assetUrl, soundUrl, duration, delay, lottieMode, playOnceThenLoopStartProgress, playOnceThenLoopStartDelay);
    }

    /**
     * The same URL-based test that LayerScene applies through getAssetUrl.
     */
    public boolean isLottie() {
        return StringUtils.isLottieUrl(assetUrl);
    }

    @Override
    public void validate() throws RuntimeException {
        CommonUtils.checkNotEmptyMessage("assetUrl", assetUrl);

        // Other modes ignore the loop values. With builder defaults, choosing PLAY_ONCE_THEN_LOOP
        // without setting a start progress fails, because progress stays -1, while the default
        // delay of 0 passes.
        if (lottieMode == LayerSceneLottieMode.PLAY_ONCE_THEN_LOOP) {
            CommonUtils.checkArgumentMessage(this.playOnceThenLoopStartProgress >= 0, "playOnceThenLoopStartProgress");
            CommonUtils.checkArgumentMessage(this.playOnceThenLoopStartDelay >= 0, "playOnceThenLoopStartDelay");
        }
    }

    public static final class Builder {
        String assetUrl;
        String soundUrl;
        int duration;
        int delay;
        LayerSceneLottieMode lottieMode;
        int playOnceThenLoopStartProgress;
        int playOnceThenLoopStartDelay;

        /**
         * -1 marks duration, delay and start progress as not given. The start delay defaults to 0,
         * which already satisfies validate.
         */
        public Builder() {
            this.duration = -1;
            this.delay = -1;
            this.lottieMode = LayerSceneLottieMode.PLAY_ONCE_AND_KEEP;
            this.playOnceThenLoopStartProgress = -1;
            this.playOnceThenLoopStartDelay = 0;
        }

        public Builder assetUrl(String assetUrl) {
            this.assetUrl = assetUrl;
            return this;
        }

        public LayerSceneLayer build() {
            return new LayerSceneLayer(this);
        }

        public Builder delay(int delay) {
            this.delay = delay;
            return this;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }

        /**
         * Expects the constant's exact name. Enum.valueOf throws IllegalArgumentException for an
         * unknown name and NullPointerException for null, and it does so when this method is
         * called, before validate ever runs.
         */
        public Builder lottieMode(String lottieMode) {
            this.lottieMode = LayerSceneLottieMode.valueOf(lottieMode);
            return this;
        }

        public Builder playOnceThenLoopStartDelay(int playOnceThenLoopStartDelay) {
            this.playOnceThenLoopStartDelay = playOnceThenLoopStartDelay;
            return this;
        }

        public Builder playOnceThenLoopStartProgress(int playOnceThenLoopStartProgress) {
            this.playOnceThenLoopStartProgress = playOnceThenLoopStartProgress;
            return this;
        }

        public Builder soundUrl(String soundUrl) {
            this.soundUrl = soundUrl;
            return this;
        }
    }
}
