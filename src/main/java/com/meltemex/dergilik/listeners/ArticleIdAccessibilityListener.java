/*
 * Runs the same check, keyed by the article's integer id instead.
 */
package com.meltemex.dergilik.listeners;

public interface ArticleIdAccessibilityListener {
    void onCheckArticleAccessibility(int id);
}
