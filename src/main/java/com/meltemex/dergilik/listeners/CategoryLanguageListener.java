/*
 * Receives filter changes: adding or removing one category or language, or clearing all categories
 * or all languages.
 */
package com.meltemex.dergilik.listeners;

import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.Language;

public interface CategoryLanguageListener {
    void setCategory(Category category);

    void removeCategory(Category category);

    void removeCategories();

    void setLanguage(Language language);

    void removeLanguage(Language language);

    void removeLanguagies();


}
