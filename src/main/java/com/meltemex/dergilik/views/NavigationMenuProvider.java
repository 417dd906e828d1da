package com.meltemex.dergilik.views;

import androidx.annotation.MenuRes;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.utils.AppUtils;

/**
 * Chooses the bottom navigation menu: the one with the listen tab when remote config makes the
 * podcast menu visible, otherwise the one with the category tab. Remembers the menu last handed
 * out so a later check can tell whether the bar must be refilled.
 */
public final class NavigationMenuProvider {

    @MenuRes
    private static int currentMenuResId;

    private NavigationMenuProvider() {
    }

    /**
     * The menu for the current config. With remember true it also becomes the menu that
     * getMenuResIdIfChanged compares against.
     */
    @MenuRes
    public static int getMenuResId(boolean remember) {
        int menuResId = AppUtils.isPodcastMenuVisible() ? R.menu.bottom_nav_menu_listen : R.menu.bottom_nav_menu;
        if (remember) {
            currentMenuResId = menuResId;
        }
        return menuResId;
    }

    /**
     * The menu for the current config if it differs from the one last remembered (and remembers
     * it), otherwise 0.
     */
    @MenuRes
    public static int getMenuResIdIfChanged() {
        int menuResId = getMenuResId(false);
        if (menuResId == currentMenuResId) {
            return 0;
        }
        currentMenuResId = menuResId;
        return menuResId;
    }

    /**
     * Forgets the remembered menu, e.g. when the screen that shows it is destroyed.
     */
    public static void reset() {
        currentMenuResId = 0;
    }
}
