package unnamed;

/**
 * Stand-in for the PDF SDK (not served by any registry): how a page is fitted into the view.
 */
public enum v70 {
    FIT_TO_SCREEN
}
