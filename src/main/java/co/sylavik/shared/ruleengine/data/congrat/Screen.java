/*
 * Describes a screen as a mutable data object: a background image and colour, a call-to-action
 * title and deeplink, an optional custom background image with a full-screen flag, and an ordered
 * list of Scene objects. Callers pick a constructor, then adjust the screen with setters and
 * addScene. validate() only delegates to each scene, so the screen's own string fields are not
 * checked. equals and hashCode cover the same seven fields, which keeps them consistent for
 * hash-based collections.
 */
package co.sylavik.shared.ruleengine.data.congrat;

import co.sylavik.shared.data.Validatable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.LazyUtils;

public class Screen implements Validatable {

    private String backgroundImage;

    private String backgroundColor;

    private String ctaTitle;

    private String ctaDeeplink;

    private String customBackgroundImage;

    private boolean customBackgroundImageFullScreen;

    private List<Scene> scenes;


    public Screen() {
        scenes = new ArrayList<>();
        backgroundImage = null;
    }

    public Screen(String backgroundImage) {
        this.scenes = new ArrayList<>();
        this.backgroundImage = backgroundImage;
    }

    /**
     * Stores the given list object itself, not a copy, so addScene and any change the caller makes
     * through its own reference act on the same list; the call-to-action and colour fields stay
     * null.
     */
    public Screen(List<Scene> scenes, String backgroundImage) {
        this.scenes = scenes;
        this.backgroundImage = backgroundImage;
    }

    /**
     * backgroundColor comes fifth, after the two call-to-action strings, unlike the field order;
     * since these neighbours are all Strings, a positional swap still compiles.
     */
    public Screen(List<Scene> scenes,
                  String backgroundImage,
                  String ctaTitle,
                  String ctaDeeplink,
                  String backgroundColor,
                  String customBackgroundImage,
                  boolean customBackgroundImageFullScreen) {

        this.scenes = scenes;
        this.backgroundImage = backgroundImage;
        this.ctaTitle = ctaTitle;
        this.ctaDeeplink = ctaDeeplink;
        this.backgroundColor = backgroundColor;
        this.customBackgroundImage = customBackgroundImage;
        this.customBackgroundImageFullScreen = customBackgroundImageFullScreen;
    }

    public void addScene(Scene scene) {
        scenes.add(scene);
    }

    /**
     * Uses instanceof rather than an exact class check; the boolean is compared directly, the
     * other six fields through LazyUtils.equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Screen)) return false;

        Screen screen = (Screen) o;

        return customBackgroundImageFullScreen == screen.customBackgroundImageFullScreen
                && LazyUtils.equal(scenes, screen.scenes)
                && LazyUtils.equal(backgroundImage, screen.backgroundImage)
                && LazyUtils.equal(ctaTitle, screen.ctaTitle)
                && LazyUtils.equal(ctaDeeplink, screen.ctaDeeplink)
                && LazyUtils.equal(backgroundColor, screen.backgroundColor)
                && LazyUtils.equal(customBackgroundImage, screen.customBackgroundImage);
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getCtaDeeplink() {
        return ctaDeeplink;
    }

    public String getCtaTitle() {
        return ctaTitle;
    }

    public String getCustomBackgroundImage() {
        return customBackgroundImage;
    }

    public List<Scene> getScenes() {
        return scenes;
    }

    /**
     * Hashes the same seven fields equals compares; the boolean is boxed, and Arrays.hashCode
     * gives a null element 0.
     */
    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{
                scenes,
                backgroundImage,
                ctaTitle,
                ctaDeeplink,
                backgroundColor,
                customBackgroundImage,
                customBackgroundImageFullScreen
        });
    }

    public boolean isCustomBackgroundImageFullScreen() {
        return customBackgroundImageFullScreen;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setCtaDeeplink(String ctaDeeplink) {
        this.ctaDeeplink = ctaDeeplink;
    }

    public void setCtaTitle(String ctaTitle) {
        this.ctaTitle = ctaTitle;
    }

    public void setCustomBackgroundImage(String customBackgroundImage) {
        this.customBackgroundImage = customBackgroundImage;
    }

    public void setCustomBackgroundImageFullScreen(boolean customBackgroundImageFullScreen) {
        this.customBackgroundImageFullScreen = customBackgroundImageFullScreen;
    }

    /**
     * Each scene's validate() runs in list order; an empty list passes, and an exception from one
     * scene ends the loop before later scenes are checked.
     */
    @Override
    public void validate() throws RuntimeException {
        for (Scene scene :
                scenes) {
            scene.validate();
        }
    }
}
