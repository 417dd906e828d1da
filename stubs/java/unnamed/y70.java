package unnamed;

/**
 * Stand-in for the PDF SDK (not served by any registry): scroll mode; PER_PAGE snaps to one page
 * (or spread) at a time.
 */
public enum y70 {
    PER_PAGE
}
