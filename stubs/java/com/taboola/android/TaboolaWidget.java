// Stand-in for the Taboola SDK (not served by any registry): a recommendations widget that shows nothing, as there is no content for this device.
package com.taboola.android;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.taboola.android.listeners.TaboolaEventListener;
import com.taboola.android.listeners.TaboolaUpdateContentListener;

import java.util.HashMap;
import java.util.Map;

public class TaboolaWidget extends View {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> extraProperties = new HashMap<>();
    private String publisher;
    private String mode;
    private String pageUrl;
    private String placement;
    private String pageType;
    private String targetType;
    private boolean interceptScroll;
    private TaboolaEventListener eventListener;
    private boolean progressBarEnabled;
    private float progressBarDuration;
    private int progressBarColor;

    public TaboolaWidget(Context context) {
        this(context, null);
    }

    public TaboolaWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        PublisherInfo info = Taboola.getPublisherInfo();
        publisher = info != null ? info.getPublisherName() : null;
    }

    public TaboolaWidget setPublisher(String publisher) {
        this.publisher = publisher;
        return this;
    }

    public TaboolaWidget setMode(String mode) {
        this.mode = mode;
        return this;
    }

    public TaboolaWidget setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
        return this;
    }

    public TaboolaWidget setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    public TaboolaWidget setPageType(String pageType) {
        this.pageType = pageType;
        return this;
    }

    public TaboolaWidget setTargetType(String targetType) {
        this.targetType = targetType;
        return this;
    }

    public TaboolaWidget setInterceptScroll(boolean intercept) {
        this.interceptScroll = intercept;
        return this;
    }

    public void setExtraProperties(Map<String, String> properties) {
        extraProperties.clear();
        if (properties != null) {
            extraProperties.putAll(properties);
        }
    }

    /**
     * The listener is only stored and never called here, so no item click or height change is
     * reported, whereas the Taboola widget calls it when an item is tapped or its content is
     * resized.
     */
    public void setTaboolaEventListener(TaboolaEventListener listener) {
        this.eventListener = listener;
    }

    /** There is no content for this device, so the widget stays empty. */
    public void fetchContent() {
    }

    /** Ends at once with nothing new; the listener is told on the main looper. */
    public void updateContent(TaboolaUpdateContentListener listener) {
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onUpdateContentCompleted();
            }
        });
    }

    public void setProgressBarEnabled(boolean enabled) {
        progressBarEnabled = enabled;
    }

    public void setProgressBarDuration(float seconds) {
        progressBarDuration = seconds;
    }

    public void setProgressBarColor(int color) {
        progressBarColor = color;
    }

    /** Nothing is loading, so no progress bar is drawn. */
    public void showProgressBar() {
    }
}
