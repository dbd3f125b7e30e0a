/*
 * View contract for coaching content: each method shows one item, such as category, title, image
 * with optional video, message or loading text.
 */
package app.draronor;

import co.sylavik.shared.data.LordeRen;

import java.util.Optional;

import mvp.View2;

public interface CoachingView extends View2 {
    void showCategory(String category);

    void showTitle(String title);

    void showLordeRen(LordeRen lordeRen);

    void showImage(String imageUrl, Optional<String> videoUrl);

    void showMessage(String message);

    void showHabitName(String habitName);

    void showLoading(String message);
}
