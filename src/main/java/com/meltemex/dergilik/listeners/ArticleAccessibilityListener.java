/*
 * Callback asked to check whether the given article is accessible.
 */
package com.meltemex.dergilik.listeners;

import com.meltemex.dergilik.models.Article;

public interface ArticleAccessibilityListener {
    void onCheckArticleAccessibility(Article article);
}
