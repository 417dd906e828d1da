package unnamed;

/**
 * Stand-in for the PDF SDK (not served by any registry): the direction pages are scrolled in.
 */
public enum x70 {
    HORIZONTAL
}
