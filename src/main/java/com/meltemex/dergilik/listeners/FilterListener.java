/*
 * Filter-dialog callbacks: pick or remove single categories and languages, clear either group,
 * keep changes in a temporary list, and attach a dismiss listener to the dialog.
 */
package com.meltemex.dergilik.listeners;

import android.app.Dialog;

import com.meltemex.dergilik.models.Category;
import com.meltemex.dergilik.models.Language;

public interface FilterListener {
    void setCategory(Category category);

    void setLanguage(Language lang);

    void removeCategories();

    void removeLanguagies();

    void removeCategory(Category item);

    void removeLanguage(Language item);

    /**
     * Hands over the Dialog so the implementer can react when it is dismissed.
     */
    void setDismissListener(Dialog dialog);

    void addTempList();
}
