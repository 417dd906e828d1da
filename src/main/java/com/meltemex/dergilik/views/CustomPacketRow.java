/*
 * A selectable packet row that inflates item_packet_row into itself, binds its child views, and
 * switches between a selected, expanded look and an unselected, collapsed look. setParams must run
 * before any click: it fills in the texts and records the row's order and the total row count. It
 * also routes debounced clicks on the expandable area to the hosting PacketsActivity's rowClick
 * with that order. setClickAction receives the chosen order and expands this row when the order
 * matches its own, or collapses it otherwise. setTvPrice shows a price supplied after setParams.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.PacketsActivity;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.Packet;
import com.meltemex.dergilik.utils.Utils;

public class CustomPacketRow extends FrameLayout {

    @Bind(R.id.rb_subs)
    RadioButton rbSubs;
    @Bind(R.id.tv_name)
    BrandonBoldTextView tvName;
    @Bind(R.id.tv_price)
    BrandonBlackTextView tvPrice;
    @Bind(R.id.tv_month)
    BrandonMediumTextView tvMonth;
    @Bind(R.id.ll_upper)
    RelativeLayout llUpper;
    @Bind(R.id.tv_description)
    BrandonMediumTextView tvDescription;
    @Bind(R.id.ll_lower)
    LinearLayout llLower;
    @Bind(R.id.ell_packets)
    ExpandableLinearLayout ellPackets;
    @Bind(R.id.ll_price)
    LinearLayout llPrice;

    /**
     * Kept from the constructor. Click handling casts it to PacketsActivity, so the row must be
     * created with that activity as its context or a click throws ClassCastException.
     */
    Context context;
    /**
     * Position set by setParams. 0 picks the top-rounded background and totalCount - 1 picks the
     * bottom-rounded one.
     */
    int order;
    int totalCount;

    public CustomPacketRow(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CustomPacketRow(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomPacketRow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, because binding looks up the inflated children.
     * The context field is only read later, by clicks and colour changes.
     */
    private void init(Context context) {
        LayoutInflater.from(getContext()).inflate(R.layout.item_packet_row, this);
        ButterKnife.bind(this);
        this.context = context;
    }

    public void setClickAction(int order) {
        // The state checks skip a row already in the requested state, so repeated calls with the
        // same order do not call expand or collapse again.
        if (this.order == order) {
            // 1: expanded
            if (ellPackets.getCurrentState() != 1) {
                // With 3 rows, order 0 gets the top-rounded drawable, order 2 gets the
                // bottom-rounded one, and order 1 gets a plain white fill. A single row
                // (totalCount 1) matches this first branch and gets only the top rounding.
                if (this.order == 0) {
                    ellPackets.setBackground(Utils.changeDrawableColor(context, R.drawable.background_white_top_radius,
                            R.color.white));
                } else if (this.order == totalCount - 1) {
                    ellPackets.setBackground(Utils.changeDrawableColor(context, R.drawable.background_white_bot_radius,
                            R.color.white));
                } else {
                    ellPackets.setBackgroundColor(context.getResources().getColor(R.color.white));
                }
                rbSubs.setChecked(true);
                tvPrice.setTextColor(context.getResources().getColor(R.color.soft_purple));
                tvName.setTextColor(context.getResources().getColor(R.color.soft_purple));
                tvMonth.setTextColor(context.getResources().getColor(R.color.soft_purple));
                ellPackets.expand();
            }
        // 0: collapsed
        } else if (ellPackets.getCurrentState() != 0) {
            if (this.order == 0) {
                ellPackets.setBackground(Utils.changeDrawableColor(context, R.drawable.background_white_top_radius,
                        R.color.gray_background));
            } else if (this.order == totalCount - 1) {
                ellPackets.setBackground(Utils.changeDrawableColor(context, R.drawable.background_white_bot_radius,
                        R.color.gray_background));
            } else {
                ellPackets.setBackgroundColor(context.getResources().getColor(R.color.gray_background));
            }
            rbSubs.setChecked(false);
            tvPrice.setTextColor(context.getResources().getColor(R.color.gray_text));
            tvName.setTextColor(context.getResources().getColor(R.color.gray_text));
            tvMonth.setTextColor(context.getResources().getColor(R.color.gray_text));
            ellPackets.collapse();
        }
    }

    public void setParams(Packet packet, int order, int totalCount) {
        this.order = order;
        this.totalCount = totalCount;
        // Neither the inner areas nor the radio button take clicks or focus themselves. The only
        // listener is the one set on ellPackets, and the radio button is driven solely by
        // setClickAction.
        llUpper.setClickable(false);
        llLower.setClickable(false);
        llUpper.setFocusable(false);
        llLower.setFocusable(false);
        rbSubs.setClickable(false);
        rbSubs.setFocusable(false);

        // The price section is shown for non-store packets, and for store packets only once their
        // store price has been obtained. Otherwise llPrice keeps whatever visibility the layout
        // gives it.
        if (!packet.isIsStorePacket() || (packet.isIsStorePacket() && packet.isStorePriceObtained())){
            llPrice.setVisibility(View.VISIBLE);
            tvPrice.setText(packet.getPrice());
        }

        tvName.setText(packet.getName());
        tvDescription.setText(packet.getDescription());
        // The listener captures this call's order argument, so calling setParams again with a new
        // order installs a new listener with that order.
        ellPackets.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                ((PacketsActivity) CustomPacketRow.this.context).rowClick(order);
            }
        });
    }

    /**
     * Shows the price section regardless of packet type, for example for a store packet whose
     * price was not yet obtained when setParams ran.
     */
    public void setTvPrice(String price){
        llPrice.setVisibility(View.VISIBLE);
        tvPrice.setText(price);
    }

}
