package unnamed;

/**
 * Stand-in for the PDF SDK (not served by any registry): page layout, one page or two pages side by
 * side (the cover alone, then pairs).
 */
public enum w70 {
    SINGLE,
    DOUBLE
}
