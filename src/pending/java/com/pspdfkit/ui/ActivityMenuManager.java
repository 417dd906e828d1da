package com.pspdfkit.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuItem;

import com.pspdfkit.R;
import com.pspdfkit.configuration.activity.PSPDFActivityConfiguration;
import com.pspdfkit.configuration.theming.ActionBarIconsThemeConfiguration;
import com.pspdfkit.document.DocumentPermission;
import com.pspdfkit.document.PSPDFDocument;
import com.pspdfkit.document.printing.DocumentPrintManager;
import com.pspdfkit.framework.DrawableHelper;
import com.pspdfkit.framework.LicenseManager;

/**
 * Handles the options menu of the PDF activity.
 */
public class ActivityMenuManager {

    /** Activity menu listener. */
    public interface ActivityMenuListener {
        /**
         * Display specified view.
         *
         * @param type for view to display.
         */
        void toggleView(@NonNull PSPDFViews.Type type);

        /**
         * Display specified view after delay.
         *
         * @param type for view to display.
         * @param delay until showing view.
         */
        void toggleView(@NonNull PSPDFViews.Type type, long delay);

        /**
         * Toggle annotation creation mode.
         */
        void toggleAnnotationCreationMode();

        /**
         * Show menu for sharing.
         */
        void showSharingMenu();
    }

    // region Variables.

    /** Outline menu item. */
    @Nullable private MenuItem miOutline;
    /** Search menu item. */
    @Nullable private MenuItem miSearch;
    /** Thumbnail view menu item. */
    @Nullable private MenuItem miThumbnailGrid;
    /** Edit annotations menu item. */
    @Nullable private MenuItem miEditAnnotations;
    /** Share menu item. */
    @Nullable private MenuItem miShare;
    /** Drawable  icon for outline (normal state). */
    @Nullable private final Drawable outlineIcon;
    /** Drawable  icon for outline (activated state). */
    @Nullable private final Drawable outlineIconActivated;
    /** Drawable icon for search (normal state). */
    @Nullable private final Drawable searchIcon;
    /** Drawable icon for search (activated state). */
    @Nullable private final Drawable searchIconActivated;
    /** Drawable icon for thumbnail view (normal state). */
    @Nullable private final Drawable thumbnailGridIcon;
    /** Drawable icon for thumbnail view (activated state). */
    @Nullable private final Drawable thumbnailGridIconActivated;
    /** Drawable icon for annotation editing. */
    @Nullable private final Drawable editAnnotationsIcon;
    /** Drawable icon for sharing. */
    @Nullable private final Drawable shareIcon;
    /** Drawable icon for printing. */
    @Nullable private final Drawable printIcon;
    /** Listener getting events from {@link ActivityMenuManager}. */
    @NonNull private final ActivityMenuListener listener;
    /** Configuration of the activity. */
    @NonNull private final PSPDFActivityConfiguration activityConfiguration;
    /** Theme configuration. */
    @NonNull private ActionBarIconsThemeConfiguration abThemeConfig;
    /** Element controlling menu is owned by. */
    @NonNull private final Activity owner;
    /** If true, action items will be displayed. */
    private boolean showingMenu = true;

    // endregion

    @IdRes public static final int MENU_OPTION_THUMBNAIL_GRID = R.id.pspdf__menu_option_thumbnail_grid;
    @IdRes public static final int MENU_OPTION_SEARCH = R.id.pspdf__menu_option_search;
    @IdRes public static final int MENU_OPTION_OUTLINE = R.id.pspdf__menu_option_outline;
    @IdRes public static final int MENU_OPTION_EDIT_ANNOTATIONS = R.id.pspdf__menu_option_edit_annotations;
    @IdRes public static final int MENU_OPTION_SHARE = R.id.pspdf__menu_option_share;

    /**
     * Creates new instance of the {@link ActivityMenuManager}.
     *
     * @param ctx for resources lookup.
     * @param listener for getting events from {@link ActivityMenuManager}.
     * @param activityConfiguration of the activity.
     */
    public ActivityMenuManager(@NonNull final Activity ctx, @NonNull final ActivityMenuListener listener, @NonNull final PSPDFActivityConfiguration activityConfiguration) {
        this.owner = ctx;
        this.listener = listener;
        this.activityConfiguration = activityConfiguration;
        final ActionBarIconsThemeConfiguration themeConfig = activityConfiguration.getActionBarIconsThemeConfiguration();
        // Falls back to a theme built from the activity's defaults, so abThemeConfig is never null
        // after this.
        this.abThemeConfig = (themeConfig != null) ? themeConfig : new ActionBarIconsThemeConfiguration.Builder(ctx).build();

        // Each drawable is loaded once and reused on every menu rebuild. setAlpha and
        // setColorFilter change these shared instances, so the last call wins for every item
        // showing them.
        thumbnailGridIcon = DrawableHelper.getDrawable(ctx, abThemeConfig.getThumbnailGridIcon());
        thumbnailGridIconActivated = DrawableHelper.getDrawable(ctx, abThemeConfig.getThumbnailGridIconActivated());
        outlineIcon = DrawableHelper.getDrawable(ctx, abThemeConfig.getOutlineIcon());
        outlineIconActivated = DrawableHelper.getDrawable(ctx, abThemeConfig.getOutlineIconActivated());
        searchIcon = DrawableHelper.getDrawable(ctx, abThemeConfig.getSearchIcon());
        searchIconActivated = DrawableHelper.getDrawable(ctx, abThemeConfig.getSearchIconActivated());
        editAnnotationsIcon = DrawableHelper.getDrawable(ctx, abThemeConfig.getEditAnnotationsIcon());
        shareIcon = DrawableHelper.getDrawable(ctx, abThemeConfig.getShareIcon());
        printIcon = DrawableHelper.getDrawable(ctx, abThemeConfig.getPrintIcon());
    }

    /**
     * Adds the menu items.
     *
     * @param menu to populate; it is cleared first.
     * @param document info about current document, may be null.
     * @return whether any item other than the share item was added.
     * @see android.app.Activity#onPrepareOptionsMenu(Menu)
     */
    public boolean onPrepareOptionsMenu (@NonNull final Menu menu, @Nullable final PSPDFDocument document) {
        // The menu is rebuilt from scratch on every prepare. The item fields are reassigned here
        // and keep their last items when showingMenu is false.
        menu.clear();
        // Becomes true once any item other than share is added, and is the method's return value.
        boolean stack = false;

        if (showingMenu) {
            final Resources r = owner.getResources();

            // Add edit annotation mode button if license allows it.
            if (LicenseManager.getInstance().isAnnotationEditingAllowed(owner, activityConfiguration.getConfiguration())) {
                stack = true;
                miEditAnnotations = menu.add(0, MENU_OPTION_EDIT_ANNOTATIONS, 0, r.getString(R.string.pspdf__annotations));
                // Editing is enabled only with an open document that grants ANNOTATIONS_AND_FORMS.
                // Otherwise the item is still shown, but disabled and at half alpha (128 of 255).
                final boolean annotationEditingEnabled = (document != null && document.hasPermission(DocumentPermission.ANNOTATIONS_AND_FORMS));
                // Alpha disabled icon.
                if (editAnnotationsIcon != null) { editAnnotationsIcon.setAlpha (annotationEditingEnabled ? 255 : 128); }
                // Prepare menu item.
                if (miEditAnnotations != null) {
                    // Pins the item to the action bar instead of the overflow menu.
                    miEditAnnotations.setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS);
                    miEditAnnotations.setEnabled (annotationEditingEnabled);
                }
            }

            // Add the option for the PSPDFKit view menu and disable it when no outline exists.
            if ((activityConfiguration.isOutlineEnabled() || activityConfiguration.isAnnotationListEnabled() || activityConfiguration.isBookmarkListEnabled())) {
                stack = true;
                miOutline = menu.add(0, MENU_OPTION_OUTLINE, 0, r.getString(R.string.pspdf__activity_menu_outline));
                final boolean hasContent = (document != null && (!document.getInternal().outlineEntries.isEmpty()));
                // Without a document the item is always disabled. With one, outline entries are
                // only needed when neither the annotation list nor the bookmark list is enabled.
                final boolean enableingMenuItem = (document != null && (hasContent || activityConfiguration.isAnnotationListEnabled() || activityConfiguration.isBookmarkListEnabled()));

                // Alpha disabled icon.
                if (outlineIcon != null) { outlineIcon.setAlpha (enableingMenuItem ? 255 : 128); }
                // Prepare menu item.
                if (miOutline != null) {
                    // A disabled item is retitled to the no-outline string, so the menu label
                    // tells why it cannot be used.
                    if (!enableingMenuItem) { miOutline.setTitle(R.string.pspdf__activity_menu_no_outline); }
                    miOutline.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    miOutline.setEnabled (enableingMenuItem);
                }
            }

            // Add the option for full text view / "in book search" to PSPDFKit view.
            if (activityConfiguration.isSearchEnabled()) {
                stack = true;
                miSearch = menu.add (0, MENU_OPTION_SEARCH, 0, r.getString (R.string.pspdf__activity_menu_search));
                // Alpha disabled icon.
                if (searchIcon != null) { searchIcon.setAlpha (document != null ? 255 : 128); }
                // Prepare menu item.
                if (miSearch != null) {
                    miSearch.setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS);
                    miSearch.setEnabled (document != null);
                }
            }

            // Add the share menu option. It does not count towards the returned value.
            if (activityConfiguration.isShareEnabled() || DocumentPrintManager.isPrintingAvailable(activityConfiguration)) {
                // Adding the share item never sets stack, so a menu with only this item still
                // returns false.
                miShare = menu.add(0, MENU_OPTION_SHARE, 0, r.getString(R.string.pspdf__share));
                if (miShare != null) {
                    // Disable sharing if we have no document opened.
                    boolean shareEnabled = (document != null);
                    // Also disable sharing if it is explicitly disabled, but keep printing enabled if that is possible.
                    if (shareEnabled && !activityConfiguration.isShareEnabled() && DocumentPrintManager.isPrintingAvailable(activityConfiguration)) {
                        // When sharing is turned off but printing is available, the item stays for
                        // printing, and its enabled state depends on whether printing is enabled
                        // for this document. With sharing on, only a missing document disables it.
                        shareEnabled = DocumentPrintManager.isPrintingEnabled(activityConfiguration, document);
                    }
                    miShare.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    miShare.setEnabled(shareEnabled);
                    // Alpha disable icon.
                    if (shareIcon != null) { shareIcon.setAlpha(shareEnabled ? 255 : 128); }
                    // Alpha disable icon.
                    if (printIcon != null) { printIcon.setAlpha(shareEnabled ? 255 : 128); }
                }
            }

            // Add the option for the page grid to PSPDFKit view.
            if (activityConfiguration.isThumbnailGridEnabled()) {
                stack = true;
                miThumbnailGrid = menu.add(0, MENU_OPTION_THUMBNAIL_GRID, 0, r.getString (R.string.pspdf__activity_menu_pagegrid));
                // Alpha disabled icon.
                if (thumbnailGridIcon != null) { thumbnailGridIcon.setAlpha (document == null ? 128 : 255); }
                // Prepare menu item.
                if (miThumbnailGrid != null) {
                    miThumbnailGrid.setShowAsAction (MenuItem.SHOW_AS_ACTION_ALWAYS);
                    miThumbnailGrid.setEnabled (document != null);
                }
            }
        }

        return stack;
    }

    /**
     * This hook is called whenever an item in your options menu is selected.
     *
     * @param item is the menu item that was selected.
     * @see android.app.Activity#onOptionsItemSelected(MenuItem)
     */
    public boolean onOptionsItemSelected (@NonNull final MenuItem item) {
        // Only thumbnail grid, search and outline report the event as handled. Edit annotations
        // and share call the listener but still return false.
        boolean handled = false;
        final int menuItemIdPressed = item.getItemId();

        // Item ids are compared one by one. An id not listed here is left unhandled and false is
        // returned.
        if (menuItemIdPressed == MENU_OPTION_THUMBNAIL_GRID) {
            listener.toggleView(PSPDFViews.Type.VIEW_THUMBNAIL_GRID);
            handled = true;
        } else if (menuItemIdPressed == MENU_OPTION_SEARCH) {
            // Search type 1 waits for the action bar to go away before showing the search view.
            final long delayForSearchViewToShow = activityConfiguration.getSearchType() == 1 ? 300L : 0L;
            listener.toggleView(PSPDFViews.Type.VIEW_SEARCH, delayForSearchViewToShow);
            handled = true;
        } else if (menuItemIdPressed == MENU_OPTION_OUTLINE) {
            listener.toggleView(PSPDFViews.Type.VIEW_OUTLINE);
            handled = true;
        } else if (menuItemIdPressed == MENU_OPTION_EDIT_ANNOTATIONS) {
            listener.toggleAnnotationCreationMode();
        } else if (menuItemIdPressed == MENU_OPTION_SHARE) {
            listener.showSharingMenu();
        }
        return handled;
    }

    /**
     * Updates icons to reflect active state.
     *
     * @param currentActiveView is a currently visible view.
     */
    public void updateMenuIcons(@Nullable final PSPDFViews.Type currentActiveView) {
        // active vs. inactive color
        final int inactiveColor = abThemeConfig.getIconsColor();
        final int activeColor = abThemeConfig.getIconsColorActivated();

        // update icons based on active state.
        updateMenuIconState(miOutline, currentActiveView == PSPDFViews.Type.VIEW_OUTLINE, inactiveColor, activeColor, outlineIcon, outlineIconActivated);
        updateMenuIconState(miSearch, currentActiveView == PSPDFViews.Type.VIEW_SEARCH, inactiveColor, activeColor, searchIcon, searchIconActivated);
        updateMenuIconState(miThumbnailGrid, currentActiveView == PSPDFViews.Type.VIEW_THUMBNAIL_GRID, inactiveColor, activeColor, thumbnailGridIcon, thumbnailGridIconActivated);
        // Edit annotations and share pass no activated drawable, so they always show their normal
        // icon in the inactive color.
        updateMenuIconState(miEditAnnotations, false, inactiveColor, activeColor, editAnnotationsIcon, null);

        final boolean shareEnabled = activityConfiguration.isShareEnabled();
        // The share item shows the print icon when sharing is disabled, since it then stands for
        // printing only.
        updateMenuIconState(miShare, false, inactiveColor, activeColor, (shareEnabled ? shareIcon : printIcon), null);
    }

    /**
     * Updates menu item according to active state.
     *
     * @param menuItem to update.
     * @param active if `true`, use active state, otherwise use inactive state.
     * @param iconColor inactive state.
     * @param iconColorActivated active state.
     * @param drawable to use for inactive state.
     * @param drawableActive to use for active state.
     */
    private void updateMenuIconState(@Nullable final MenuItem menuItem, final boolean active, @ColorInt final int iconColor, @ColorInt final int iconColorActivated, @Nullable final Drawable drawable, @Nullable final Drawable drawableActive) {
        if (menuItem != null) {
            // The active look needs an activated drawable. Without one, the normal drawable is
            // shown in the inactive color even when active is true.
            if (active && drawableActive != null) {
                // SRC_ATOP tints only the drawable's opaque pixels, so the icon shape and the
                // alpha set in onPrepareOptionsMenu are kept.
                drawableActive.setColorFilter(iconColorActivated, PorterDuff.Mode.SRC_ATOP);
                menuItem.setIcon(drawableActive);
            } else {
                if (drawable != null) { drawable.setColorFilter(iconColor, PorterDuff.Mode.SRC_ATOP); }
                menuItem.setIcon(drawable);
            }
        }
    }

    /** Call {@link Activity#invalidateOptionsMenu()} with no menu to display. */
    public void hideMenu() {
        // Invalidating makes the activity prepare the menu again, and onPrepareOptionsMenu then
        // clears it and adds nothing.
        showingMenu = false;
        owner.invalidateOptionsMenu();
    }

    /** Call {@link Activity#invalidateOptionsMenu()} with menu being displayed. */
    public void showMenu() {
        // The next prepare rebuilds all items allowed by the configuration.
        showingMenu = true;
        owner.invalidateOptionsMenu();
    }

    /**
     * Color of menu icon in inactive state.
     *
     * @return color value.
     */
    @ColorInt
    public int getIconsColor() {
        return abThemeConfig.getIconsColor();
    }

    /**
     * Color of menu icon in active state.
     *
     * @return color value.
     */
    @ColorInt
    public int getActiveIconsColor() {
        return abThemeConfig.getIconsColorActivated();
    }
}
