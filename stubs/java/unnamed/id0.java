package unnamed;

/**
 * Stand-in for the PDF SDK (not served by any registry): listener of the sharing action menu. The
 * stand-in has no sharing menu, so none is ever called.
 */
public interface id0 {
}
