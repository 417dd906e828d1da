/*
 * Callback pair letting an implementer remove or add a Magazine it tracks.
 */
package com.meltemex.dergilik.listeners;

import com.meltemex.dergilik.models.Magazine;

public interface DeleteListener {
    void removeMAgazine(Magazine magazine);

    void addMagazine(Magazine magazine);
}
