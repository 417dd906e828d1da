/*
 * Callback pair letting an implementer remove or add a newspaper Items entry.
 */
package com.meltemex.dergilik.listeners;

import com.meltemex.dergilik.models.Items;

public interface DeleteNewspaperListener {
    void removeNewspaper(Items items);

    void addNewspaper(Items item);
}
