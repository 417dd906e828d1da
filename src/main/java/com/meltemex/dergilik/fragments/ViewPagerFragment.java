/*
 * Shows one slider image whose URL depends on device type and orientation, and runs the image's
 * action when it is tapped. newInstance stores three image URLs, an action string and a position
 * in the arguments, and onCreateView reads them back. A tap sends a promotion-click event, then
 * either opens a rating dialog for the action "apprater" or hands any other non-empty action to
 * Utils.directToActivity.
 */
package com.meltemex.dergilik.fragments;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obsalio.Obsalio;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ContactUsActivity;
import com.meltemex.dergilik.events.Apprater;
import com.meltemex.dergilik.utils.Utils;

public class ViewPagerFragment extends Fragment {

    /**
     * Set in onCreateView and used by the click handlers to build the dialog and start activities.
     */
    Context context;

    /**
     * Use this factory instead of the constructor: the values travel in the arguments Bundle,
     * which the framework keeps when it recreates the fragment.
     */
    public static ViewPagerFragment newInstance(String landscapeUrl, String portraitUrl, String phoneUrl, String action, int position) {
        ViewPagerFragment f = new ViewPagerFragment();
        Bundle b = new Bundle();
        b.putString("LandscapeUrl", landscapeUrl);
        b.putString("PortraitUrl", portraitUrl);
        b.putString("PhoneUrl", phoneUrl);
        b.putString("Action", action);
        b.putInt("position", position);
        f.setArguments(b);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.view_pager_page, container, false);
        ButterKnife.bind(this, root);
        context = getContext();
        final FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);

        final DergilikApplication dergilikApplication = (DergilikApplication) context.getApplicationContext();

        final String landscapeUrl = getArguments().getString("LandscapeUrl", null);
        final String portraitUrl = getArguments().getString("PortraitUrl", null);
        final String phoneUrl = getArguments().getString("PhoneUrl", null);
        final String action = getArguments().getString("Action", null);
        final int position = getArguments().getInt("position", 0);
        String imageUrl;
        // Phones always get phoneUrl; tablets get portraitUrl or landscapeUrl from the current
        // orientation, so a tablet held upright loads portraitUrl.
        if (!Utils.isTablet(getActivity())) {
            imageUrl = phoneUrl;
        } else if (getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            imageUrl = portraitUrl;
        } else {
            imageUrl = landscapeUrl;
        }
        ImageView image = (ImageView) root.findViewById(R.id.slider_image);
        Glide.with(getContext()).load(imageUrl).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The event label is phoneUrl whatever image was loaded; a failure to send is
                    // only logged, so the action still runs.
                    dergilikApplication.sendEvent("Enhanced Ecommerce", "Promotion Click", phoneUrl);
                } catch (Exception e) {
                    Crashlytics.logException(e);
                }
                // Case is ignored for "apprater", but the empty-string check below is exact.
                if (action.equalsIgnoreCase("apprater")) {
                    Obsalio.sendEvent(new Apprater());
                    firebaseAnalytics.logEvent("Apprater_click", null);
                    final Dialog warningDialog = new Dialog(context);
                    warningDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    warningDialog.setContentView(R.layout.dialog_apprater);
                    // Neither touching outside nor the back key closes the dialog, so it ends only
                    // through one of its two buttons.
                    warningDialog.setCanceledOnTouchOutside(false);
                    warningDialog.setCancelable(false);
                    TextView tvMemnunum = (TextView) warningDialog.findViewById(R.id.tv_memnunum);
                    // Each label fills its string resource with one character built from a Unicode
                    // code point.
                    tvMemnunum.setText(getString(R.string.memnun, new String(Character.toChars(0x1F60A))));
                    TextView tvMemnunDegilim = (TextView) warningDialog.findViewById(R.id.tv_memnun_degilim);
                    tvMemnunDegilim.setText(getString(R.string.memnun_degil, new String(Character.toChars(0x1F61E))));
                    tvMemnunum.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            warningDialog.dismiss();
                            firebaseAnalytics.logEvent("Apprater_googleplay", null);
                            // Tries the store app through a market: URI first and falls back to
                            // the web store page when no activity handles it. The flags keep the
                            // store out of this app's history and open it as a separate document
                            // task.
                            Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            try {
                                startActivity(goToMarket);
                            } catch (ActivityNotFoundException e) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.getPackageName())));
                            }
                        }
                    });

                    tvMemnunDegilim.setOnClickListener(new android.view.View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            firebaseAnalytics.logEvent("Apprater_contactus", null);
                            warningDialog.dismiss();
                            // Closes the dialog before leaving, so it is not left open behind the
                            // contact screen.
                            ContactUsActivity.Companion.start(context);
                        }
                    });
                    try {
                        // A failure to show the dialog is logged instead of crashing the app.
                        warningDialog.show();
                    } catch (Exception e) {
                        Crashlytics.logException(e);
                    }
                } else if (!action.equals("")) {
                    // Any other non-empty action goes to Utils.directToActivity; an empty action
                    // does nothing beyond the analytics event.
                    Utils.directToActivity(getActivity(), action, true);
                }

            }
        });
        return root;
    }

    /**
     * Only the default state is saved; everything this fragment needs comes from its arguments.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

}
