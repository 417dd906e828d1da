package unnamed;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.meltemex.dergilik.utils.ContextUtilsKt;
import com.meltemex.dergilik.utils.images.GlideApp;
import com.meltemex.dergilik.utils.images.GlideRequest;

/**
 * Image loading used by the data-binding classes.
 */
public final class ImageBinder {

    private ImageBinder() {
    }

    /**
     * Loads url into view with Glide. The placeholder shows while loading and when the load fails
     * (also for a null url). A cornerRadius above 0 rounds the corners by that many pixels; 0
     * leaves them square. Nothing happens when the view's context is a finishing activity.
     */
    public static void loadImage(ImageView view, String url, Drawable placeholder, int cornerRadius) {
        if (ContextUtilsKt.isContextUnusable(view.getContext())) return;
        GlideRequest<Drawable> request = GlideApp.with(view.getContext())
                .loadString(url)
                .placeholder(placeholder)
                .error(placeholder);
        if (cornerRadius > 0) {
            request = request.transform(new RoundedCorners(cornerRadius));
        }
        request.into(view);
    }
}
