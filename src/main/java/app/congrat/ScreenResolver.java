/*
 * Builds a new Screen in which every scene and the CTA title have gone through the keyword
 * resolver, keeping scene order. The CTA deeplink, background image, background color and custom
 * background settings are passed through as they are.
 */
package app.congrat;

import app.keyword.KeywordResolver;

import co.sylavik.shared.ruleengine.data.congrat.Scene;
import co.sylavik.shared.ruleengine.data.congrat.Screen;

import java.util.ArrayList;

public final class ScreenResolver {
  public final KeywordResolver resolver;

  public ScreenResolver(final KeywordResolver keywordResolver) {
    super();
    this.resolver = keywordResolver;
  }

  public final Screen resolveScreen(final Screen screen) {
    final ArrayList arrayList = new ArrayList();
    for (final Scene scene : screen.getScenes()) {
      arrayList.add(
          scene.resolve(this.resolver));
    }
    return new Screen(arrayList, screen.getBackgroundImage(),
        this.resolver.resolve(
            screen.getCtaTitle()),
        screen.getCtaDeeplink(),
        screen.getBackgroundColor(), screen.getCustomBackgroundImage(),
        screen.isCustomBackgroundImageFullScreen());
  }
}
