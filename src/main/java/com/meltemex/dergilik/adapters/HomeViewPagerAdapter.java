/*
 * Binds the pages of a looping banner pager. Each page shows one banner image, picked by device
 * type and orientation. A click always tells the listener first, then either opens a rating dialog
 * or passes the banner's action to the deeplink handler. The constructor gives the banner list to
 * the looping base and keeps its own reference to the same list, which bindView indexes directly.
 * The dialog's two buttons log an analytics event and open either the store page or the contact
 * screen.
 */
package com.meltemex.dergilik.adapters;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ContactUsActivity;
import com.meltemex.dergilik.events.Apprater;
import com.meltemex.dergilik.models.Banner;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.podcast.common.BannerClickListener;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;
import com.meltemex.dergilik.utils.ViewUtilsKt;
import com.meltemex.dergilik.views.loopingviewpager.LoopingPagerAdapter;

import java.util.List;

public class HomeViewPagerAdapter extends LoopingPagerAdapter<Banner> {
    private BannerClickListener bannerOnClickListener;
    private List<Banner> bannerList;
    private Context context;

    public HomeViewPagerAdapter(Context itemList, List<Banner> listBanner, BannerClickListener bannerOnClickListener) {
        super(itemList, listBanner, true);
        this.bannerOnClickListener = bannerOnClickListener;
        bannerList = listBanner;
        context = itemList;
    }


    @Override
    protected void bindView(final View convertView, final int position, int viewType) {

        // bannerList.get throws unless position lies in 0..size-1, so the position the base hands
        // in must be a real list index and not a looped one.
        Banner banner = bannerList.get(position);

        final FirebaseAnalytics localInstance = FirebaseAnalytics.getInstance(context);

        String urlImage;
        // Phones always get the phone URL. Tablets read the orientation at bind time, so after a
        // rotation the image changes only when the page is bound again.
        if ( ! AppUtils.isTablet(context) ){
                urlImage = banner.getPhoneUrl();
        } else {
            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                urlImage = banner.getPortraitUrl();
            } else {
                urlImage = banner.getLandscapeUrl();

            }
        }

        ImageView imageView = convertView.findViewById(R.id.slider_image);
        ViewUtilsKt.hideFromAccessibility(imageView);
        ImageLoaderUtilsKt.loadGrayImage(imageView, urlImage);
        imageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The listener hears about every click, the rating banner included, before the
                // action itself is handled.
                if (bannerOnClickListener!=null)
                    bannerOnClickListener.onBannerItemClicked(banner,position);
                // The action must be non-null here. This match ignores case, while the
                // empty-string check further down is exact.
                if (banner.getAction().equalsIgnoreCase("apprater")){

                    ObsalioUserSync.sendObsalioEvent(new Apprater());
                    localInstance.logEvent("Apprater_click", null);
                    // Back presses and outside touches can't dismiss the dialog, so it closes only
                    // through one of its two buttons.
                    final Dialog dialog = new Dialog(context);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_apprater);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.setCancelable(false);

                    TextView memnun = dialog.findViewById(R.id.tv_memnunum);
                    // Both code points lie above U+FFFF, so Character.toChars turns each into a
                    // surrogate pair. That pair becomes the format argument of its string
                    // resource.
                    memnun.setText(context.getString(R.string.memnun, new String(Character.toChars(0x1F60A))));
                    TextView memnunDegil = dialog.findViewById(R.id.tv_memnun_degilim);
                    memnunDegil.setText(context.getString(R.string.memnun_degil, new String(Character.toChars(0x1F61E)) ));

                    memnun.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            dialog.dismiss();
                            localInstance.logEvent("Apprater_googleplay", null);
                            // The market scheme opens the store app. If no activity handles it,
                            // ActivityNotFoundException sends the user to the web store URL
                            // instead.
                            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            // NO_HISTORY keeps the store out of the back stack once the user
                            // leaves it. NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its
                            // own.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                context.startActivity(intent);
                            } catch (ActivityNotFoundException e) {
                                context.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                            }
                        }
                    });

                    memnunDegil.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            localInstance.logEvent("Apprater_contactus", null);
                            dialog.dismiss();
                            ContactUsActivity.Companion.start(context);
                        }
                    });

                    // show() can throw when the context's window is gone, for example a finished
                    // activity. The exception is recorded to Crashlytics instead of crashing the
                    // click.
                    try{
                        dialog.show();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
                else if (! banner.getAction().equals("")){
                    AppUtils.handleDeeplink(context,banner.getAction(),true);

                }
            }
        });


    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        // Every page inflates the same layout, whatever the view type or list position.
        return LayoutInflater.from(context).inflate(R.layout.view_pager_page, container, false);
    }

}
