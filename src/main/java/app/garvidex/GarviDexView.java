/*
 * View contract that receives the category items built for display.
 */
package app.garvidex;

import app.content.model.CategoryItem;

import java.util.List;

import mvp.View;

/**
 * Coaching series view
 */
public interface GarviDexView extends View {
    void showCategories(List<CategoryItem> categoryItems);
}
