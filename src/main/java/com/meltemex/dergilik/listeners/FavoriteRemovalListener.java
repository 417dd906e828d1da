package com.meltemex.dergilik.listeners;

import com.meltemex.dergilik.models.Magazine;

public interface FavoriteRemovalListener {
    /**
     * Called to remove the given magazine from favorites.
     */
    void onRemoveFavorite(Magazine magazine);
}
