package co.sylavik.shared.ruleengine.data.congrat.layerscene;

/**
 * How a layer's Lottie animation plays: once and then holds its last frame, or once and then
 * loops from playOnceThenLoopStartProgress. Parsed from the config by constant name.
 */
public enum LayerSceneLottieMode {
    PLAY_ONCE_AND_KEEP,
    PLAY_ONCE_THEN_LOOP
}
