package unnamed;

import java.util.EnumSet;

/**
 * Stand-in for the PDF SDK (not served by any registry): the sharing features a viewer offers. The
 * stand-in offers none.
 */
public enum e80 {
    ;

    public static EnumSet<e80> none() {
        return EnumSet.noneOf(e80.class);
    }
}
