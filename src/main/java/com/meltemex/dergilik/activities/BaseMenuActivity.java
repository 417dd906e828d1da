/*
 * Base class for activities that carry a left sliding navigation menu and a shared API client.
 * onCreate runs the BaseActivity setup first and then wires the optional left toolbar icon to
 * toggle the menu. It builds the SlidingMenu, attaches it over the activity content and inflates
 * the left_menu layout into it. Subclasses use dergilikApiRequest for their network calls.
 */
package com.meltemex.dergilik.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.requests.DergilikRequest;

/**
 * Abstract Base for activities that use Navigation Menu.
 */
public abstract class BaseMenuActivity extends BaseActivity {
    protected SlidingMenu slidingMenu;
    /**
     * API client taken from NetworkLayer when each activity instance is created and shared by all
     * subclass requests.
     */
    public DergilikRequest dergilikApiRequest = NetworkLayer.getDergilikApi();
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView leftMenu = (ImageView) findViewById(R.id.iv_left);
        // Not every layout has the iv_left icon, so the click handler is attached only when it
        // exists.
        if (leftMenu != null) {
            leftMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // slidingMenu is read when the click happens, not when the listener is set, so
                    // it is already built by then even though the code creating it comes later.
                    slidingMenu.toggle();
                }
            });
        }

        slidingMenu = new SlidingMenu(this);
        slidingMenu.setMode(SlidingMenu.LEFT);
        // Margin touch mode means only a swipe from the screen edge opens the menu, not a swipe
        // anywhere over the content.
        slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
        slidingMenu.setShadowDrawable(R.drawable.shadow);
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        slidingMenu.setFadeDegree(0.35f);
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.left_menu);
    }
}
