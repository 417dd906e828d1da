package unnamed;

import android.view.View;

/**
 * Stand-in for the PDF SDK (not served by any registry): listener told when a thumbnail view
 * (the page grid) is shown or hidden.
 */
public interface jc0 {

    void onShow(View view);

    void onHide(View view);
}
