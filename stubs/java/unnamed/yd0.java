package unnamed;

/**
 * Stand-in for the PDF SDK (not served by any registry): controller of the annotation editing
 * inspector. The stand-in has no annotation tools, so none is ever asked anything.
 */
public interface yd0 {
}
