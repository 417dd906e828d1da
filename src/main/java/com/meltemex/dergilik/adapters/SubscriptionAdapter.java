/*
 * Builds one list row per subscription packet, with a header that expands or collapses the packet
 * description and a button that starts a purchase. Each row's expanded flag lives in a boolean
 * array indexed by position, so a freshly inflated row gets its state back. Store packets go
 * through in-app billing once a login key exists. Other packets either confirm and post a payment
 * request on tablets, or run doubleOpt's permission check before opening the password screen.
 * Touches on the description go through getLinkText to find the link under the finger, and the
 * purchase paths cast the context to HesabimActivity.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.HesabimActivity;
import com.meltemex.dergilik.activities.MountlySubsscriptionPassword;
import com.meltemex.dergilik.activities.SignInActivity;
import com.meltemex.dergilik.activities.WebViewActivity;
import com.meltemex.dergilik.fragments.SubsFragment;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Packet;
import com.meltemex.dergilik.models.responses.ResponsePackets;
import com.meltemex.dergilik.models.responses.ResponsePermissionCheck;
import com.meltemex.dergilik.models.responses.SubscriptionRequestResponse;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.InAppBilling;
import com.meltemex.dergilik.utils.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;

public class SubscriptionAdapter extends BaseAdapter {

    /**
     * Row source; getCount and getItem read its list live, but packetState is sized from it only
     * once, so a list that grows past that size would overrun packetState in getView.
     */
    private ResponsePackets packets;
    private Context context;
    private LayoutInflater mInflater;
    private InAppBilling inAppBilling;
    /**
     * Google id of the store packet clicked most recently; shared by all rows and overwritten on
     * each click just before it is passed on.
     */
    private String ITEM_SKU = "";
    /**
     * Expanded flag per row position, so a row that is scrolled away and rebuilt keeps its open or
     * closed description.
     */
    private boolean[] packetState;
    /**
     * Receives the clicked store packet before billing starts.
     */
    private SubsFragment subsFragment;

    /**
     * Every row starts collapsed because a new boolean array is all false.
     */
    public SubscriptionAdapter(SubsFragment subsFragment, ResponsePackets packets, Context context, InAppBilling inAppBilling) {
        this.subsFragment = subsFragment;
        this.packets = packets;
        packetState = new boolean[packets.getPackets().size()];
        this.context = context;
        mInflater = LayoutInflater.from(context);
        this.inAppBilling = inAppBilling;
    }

    @Override
    public int getCount() {
        return packets.getPackets().size();
    }

    @Override
    public Object getItem(int position) {
        return packets.getPackets().get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow positions rather than packets.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is ignored and a new row is inflated every time, so no listener or state
        // from another position can leak into this row; expansion is reapplied from packetState
        // below.
        convertView = mInflater.inflate(R.layout.item_subscription, parent, false);

        final RelativeLayout rlSubs = (RelativeLayout) convertView.findViewById(R.id.rl_subs);
        final LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.ll_subs);
        final ImageView ivPlusOrMinus = (ImageView) convertView.findViewById(R.id.iv_plus_or_minus);
        final TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
        final TextView tvDescription = (TextView) convertView.findViewById(R.id.tv_description);
        final TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        final TextView tvAbone = (TextView) convertView.findViewById(R.id.tv_abone);

        final Packet packet = packets.getPackets().get(position);

        // Rows alternate colours by position: 0 grey, 1 white, 2 grey, and so on.
        if (position % 2 == 0) {
            rlSubs.setBackgroundColor(context.getResources().getColor(R.color.subs_grey_background));
        } else {
            rlSubs.setBackgroundColor(context.getResources().getColor(R.color.white));
        }

        // Only the expanded case needs work here; a collapsed row keeps the layout's own
        // visibility and icon.
        if (packetState[position]) {
            tvDescription.setVisibility(View.VISIBLE);
            ivPlusOrMinus.setImageResource(R.drawable.subs_minus);
        }

        // Toggling decides from the current visibility and writes the result back to packetState,
        // so the next getView for this position shows the same state.
        rlSubs.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                if (tvDescription.getVisibility() == View.GONE) {
                    tvDescription.setVisibility(View.VISIBLE);
                    ivPlusOrMinus.setImageResource(R.drawable.subs_minus);
                    packetState[position] = true;
                } else {
                    tvDescription.setVisibility(View.GONE);
                    ivPlusOrMinus.setImageResource(R.drawable.subs_plus);
                    packetState[position] = false;
                }
            }
        });

        tvName.setText(packet.getName());
        tvDescription.setText(packet.getDescription());

        tvDescription.setLinkTextColor(Color.rgb(50, 135, 235));
        tvDescription.setLinksClickable(true);
        // This movement method is replaced on the next statement, so only the custom one below
        // handles the description's events.
        tvDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // Key, trackball and generic motion events are only logged and reported as handled; touch
        // is the one event that does real work.
        tvDescription.setMovementMethod(new MovementMethod() {
            @Override
            public void initialize(final TextView widget, final Spannable text) {
                Log.e("initialize", text.toString());
            }

            @Override
            public boolean onKeyDown(final TextView widget, final Spannable text,
                                     final int keyCode, final KeyEvent event) {
                Log.e("onKeyDown", text.toString());
                return true;
            }

            @Override
            public boolean onKeyUp(final TextView widget, final Spannable text,
                                   final int keyCode, final KeyEvent event) {
                Log.e("onKEyUP", text.toString());
                return true;
            }

            @Override
            public boolean onKeyOther(final TextView view,
                                      final Spannable text, final KeyEvent event) {
                Log.e("onKeyOther", text.toString());
                return true;
            }

            @Override
            public void onTakeFocus(final TextView widget, final Spannable text,
                                    final int direction) {
                Log.e("onTakeFocus", text.toString());
            }

            @Override
            public boolean onTrackballEvent(final TextView widget,
                                            final Spannable text, final MotionEvent event) {
                Log.e("onTrackballEvent", text.toString());
                return true;
            }

            @Override
            public boolean onTouchEvent(final TextView widget,
                                        final Spannable text, final MotionEvent event) {
                // On finger release the text of the span under the touch is fetched; if it
                // contains "http", that text itself is used as the URL for WebViewActivity. Either
                // way the touch counts as handled, so the TextView never passes it on.
                if (event.getAction() == MotionEvent.ACTION_UP
                        && getLinkText(widget, text, event).contains("http")) {
                    String url = getLinkText(widget, text, event);
                    WebViewActivity.newIntent(context, url);
                    return true;
                }
                return true;
            }

            @Override
            public boolean onGenericMotionEvent(final TextView widget,
                                                final Spannable text, final MotionEvent event) {
                Log.e("onGenericMotionEvent", text.toString());
                return true;
            }

            @Override
            public boolean canSelectArbitrarily() {
                return false;
            }
        });


        // A packet with an empty price hides the price view instead of showing a blank.
        if (!packet.getPrice().isEmpty()) {
            tvPrice.setText(packet.getPrice());
        } else {
            tvPrice.setVisibility(View.GONE);
        }
        // A packet id of 0 marks a subscription that is already active: the button shows the
        // active label, is dimmed to 60% opacity and gets no click listener.
        if (packet.getPacketId() == 0) {
            tvAbone.setText(R.string.subscription_is_active);
            tvAbone.setAlpha((float) 0.6);
            tvAbone.setOnClickListener(null);
        } else {
            tvAbone.setText(context.getString(R.string.subscribe_upper));
            // Unlike the header, this button uses a plain listener, so rapid repeated taps are not
            // filtered.
            tvAbone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Store packets are bought through Google billing using their Google id as the
                    // SKU.
                    if (packet.isIsStorePacket()) {
                        ITEM_SKU = packet.getGoogleId();
                        DergilikLogger.logDebug(packet.getName() + " - Abone Ol Tiklandi");
                        ((HesabimActivity) context).setSku(ITEM_SKU);
                        BaseActivity baseActivity = (BaseActivity) context;
                        // A null or empty auth key sends the user to sign in, with
                        // "ArticleActivity" as the origin string, and no purchase starts.
                        if (DergilikApplication.getContext().getAuthKey() == null || DergilikApplication.getContext().getAuthKey().equals("")) {
                            SignInActivity.newIntent(context, "ArticleActivity");
                        } else {
                            // The fragment and the activity learn the packet and its id before
                            // billing starts, so they already hold it when the purchase result
                            // comes back.
                            subsFragment.setClickedPacket(packet);
                            ((HesabimActivity) context).setPacketId(packet.getPacketId());
                            inAppBilling.subscriptionPurchase(ITEM_SKU, packet.getPacketId(), packet.getSubPackets());
                        }
                    } else {
                        // For non-store packets, tablets confirm and then post a payment request
                        // directly, while other devices go through the doubleOpt permission check.
                        if (Utils.isTablet(context)) {
                            final Runnable okRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    ((HesabimActivity) context).showDialog();
                                    // A progress dialog opens before the request and is dismissed
                                    // in both onResponse and onFailure.
                                    NetworkLayer.getMagazineApi().getPaymentRequestTrkcll(packet.getPacketId()).enqueue(new Callback<SubscriptionRequestResponse>() {
                                        @Override
                                        public void onResponse(Call<SubscriptionRequestResponse> call, Response<SubscriptionRequestResponse> response) {
                                            ((HesabimActivity) context).dismissDialog();
                                            // On success this row's button is switched to the same
                                            // active, dimmed, unclickable state as a packet with
                                            // id 0, and the server's message appears in a success
                                            // dialog.
                                            if (response.isSuccessful()) {
                                                SubscriptionRequestResponse subscriptionRequestResponse = response.body();
                                                tvAbone.setText(R.string.subscription_is_active);
                                                tvAbone.setAlpha((float) 0.6);
                                                tvAbone.setOnClickListener(null);
                                                Runnable cancel = new Runnable() {
                                                    @Override
                                                    public void run() {

                                                    }
                                                };
                                                Utils.warningDialog(context, subscriptionRequestResponse.getSubscriptionMessage(), context.getString(R.string.success), R.drawable.icon_modal_success, cancel);
                                            } else {

                                                // Any unsuccessful HTTP response shows a generic
                                                // unexpected-error dialog rather than the server's
                                                // body.
                                                Runnable cancel = new Runnable() {
                                                    @Override
                                                    public void run() {

                                                    }
                                                };

                                                String message = context.getString(R.string.unexpected_error_occured);

                                                Utils.warningDialog(context, message, context.getString(R.string.warning_2), R.drawable.icon_modal_fail, cancel);
                                            }

                                        }

                                        @Override
                                        public void onFailure(Call<SubscriptionRequestResponse> call, Throwable t) {
                                            ((HesabimActivity) context).dismissDialog();
                                        }
                                    });

                                }
                            };

                            // The payment request in okRunnable runs only if the user confirms
                            // this dialog.
                            Utils.yesNoDialog(context, context.getString(R.string.sysabex_satin_al), context.getString(R.string.warning_upper), R.drawable.icon_modal_warning, okRunnable);
                        } else {
                            doubleOpt(packet.getPacketId(), packet);
                        }
                    }
                }
            });
        }

        return convertView;
    }

    /**
     * Checks whether the user may buy packetId; a status of 0 in the reply opens the password
     * screen for the packet. Any other status, or an unsuccessful HTTP response, shows the
     * permission_check_fail dialog, and a transport failure does nothing. No progress dialog is
     * shown while the check runs.
     */
    public void doubleOpt(final int packetId, final Packet packet) {
        DergilikLogger.logDebug("SubscriptionAdapter - Mountly Double Opt - KDH sorgulmasi");
        // The cast happens at call time, so this method throws if the adapter was given a context
        // that is not a HesabimActivity.
        HesabimActivity context = (HesabimActivity) this.context;

        NetworkLayer.getNewspaperApi().permissionCheck(packetId).enqueue(new Callback<ResponsePermissionCheck>() {
            @Override
            public void onResponse(Call<ResponsePermissionCheck> call, Response<ResponsePermissionCheck> response) {
                if (response.isSuccessful()) {
                    ResponsePermissionCheck responsePermissionCheck = response.body();
                    // Status 0 is the only value that lets the purchase continue.
                    if (responsePermissionCheck.getStatus() == 0) {
                        MountlySubsscriptionPassword.newIntent(SubscriptionAdapter.this.context, packet);
                        DergilikLogger.logDebug("SubscriptionAdapter - KDH alimina acik - SMS gelecek");
                        Log.e("ActivityYonlendir", "ActivityYonlendir");
                    } else {
                        DergilikLogger.logDebug("SubscriptionAdapter - KDH alimina kapali");
                        Utils.warningDialog(context, context.getString(R.string.permission_check_fail), context.getString(R.string.info), R.drawable.icon_modal_fail, new Runnable() {
                            @Override
                            public void run() {

                            }
                        });
                    }
                } else {
                    DergilikLogger.logDebug("SubscriptionAdapter - KDH request fail");
                    Utils.warningDialog(context, context.getString(R.string.permission_check_fail), context.getString(R.string.info), R.drawable.icon_modal_fail, new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
            }

            @Override
            public void onFailure(Call<ResponsePermissionCheck> call, Throwable t) {

            }
        });
    }

    /**
     * Turns a touch point into a character offset in the TextView's layout and returns the text of
     * the clickable span found there.
     */
    private String getLinkText(TextView widget, Spannable buffer, MotionEvent event) {

        int x = (int) event.getX();
        int y = (int) event.getY();

        // Touch coordinates are relative to the view, so padding is subtracted and scroll is added
        // to reach layout coordinates; for example, a touch at x=120 with 20 left padding and no
        // scroll gives x=100.
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();

        x += widget.getScrollX();
        y += widget.getScrollY();

        Layout layout = widget.getLayout();
        // The vertical position picks the line, then the horizontal position picks the closest
        // character offset on that line.
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // An empty range at the offset returns every clickable span covering that character.
        ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

        // text of the first clickable span under the touch point, or empty
        if (link.length != 0) {
            return buffer.subSequence(buffer.getSpanStart(link[0]),
                    buffer.getSpanEnd(link[0])).toString();
        } else {
            return "";
        }
    }
}
