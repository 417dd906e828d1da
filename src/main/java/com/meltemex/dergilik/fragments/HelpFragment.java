/*
 * Shows a help menu of four selectable rows plus the app version, highlights the chosen row and
 * reports each choice to the hosting activity. newInstance stores an initial screen key in the
 * arguments, and onCreateView binds the views, reads that key and pre-styles the matching row.
 * Each row's click handler restyles all four rows so that only the clicked one is highlighted, and
 * passes a key string to the OnItemSelectedListener taken from the host in onAttach. Most of these
 * handlers also log a Firebase Analytics event. Views are bound in onCreateView and released in
 * onDestroyView, and the listener is cleared in onDetach.
 */
package com.meltemex.dergilik.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.listeners.OnItemSelectedListener;
import com.meltemex.dergilik.utils.Utils;

public class HelpFragment extends Fragment {

    /**
     * Bound by HelpFragment$$ViewBinder. Each row has an rl layout, an iv image and a tv label,
     * and the click handlers restyle all three together.
     */
    @Bind(R.id.ivSss)
    ImageView ivSss;
    @Bind(R.id.tvSss)
    TextView tvSss;
    @Bind(R.id.rlSss)
    RelativeLayout rlSss;
    @Bind(R.id.ivNasilKullanirim)
    ImageView ivNasilKullanirim;
    @Bind(R.id.tvNasilKullanirim)
    TextView tvNasilKullanirim;
    @Bind(R.id.rlNasilKullanirim)
    RelativeLayout rlNasilKullanirim;
    @Bind(R.id.ivBizeUlasin)
    ImageView ivBizeUlasin;
    @Bind(R.id.tvBizeUlasin)
    TextView tvBizeUlasin;
    @Bind(R.id.rlBizeUlasin)
    RelativeLayout rlBizeUlasin;
    @Bind(R.id.ivHakkinda)
    ImageView ivHakkinda;
    @Bind(R.id.rlHakkinda)
    RelativeLayout rlHakkinda;
    @Bind(R.id.tvHakkinda)
    TextView tvHakkinda;
    /**
     * The arrows are optional and are null when the inflated layout has no such id. The code below
     * tests only ivSssArrow and then touches all four arrows, so a layout must contain either all
     * four arrows or none.
     */
    @Nullable
    @Bind(R.id.ivSssArrow)
    ImageView ivSssArrow;
    @Nullable
    @Bind(R.id.ivNasilKullanirimArrow)
    ImageView ivNasilKullanirimArrow;
    @Nullable
    @Bind(R.id.ivBizeUlasinArrow)
    ImageView ivBizeUlasinArrow;
    @Nullable
    @Bind(R.id.ivHakkindaArrow)
    ImageView ivHakkindaArrow;

    /**
     * Passes the screen key through the argument Bundle under "fragment_help", so it survives
     * fragment re-creation, and onCreateView reads it back. For example, newInstance("contact")
     * makes the fragment open with the contact row's icon and arrow highlighted.
     */
    public static HelpFragment newInstance(String screen) {

        HelpFragment myFragment = new HelpFragment();
        Bundle args = new Bundle();
        args.putString("fragment_help", screen);
        myFragment.setArguments(args);
        return myFragment;
    }

    /**
     * The host activity, set in onAttach and nulled in onDetach. The click handlers call it
     * without a null check, so they rely on the fragment being attached.
     */
    private OnItemSelectedListener listener;
    /**
     * The initial selection key from the arguments. It is null when no arguments were set or when
     * null was passed to newInstance.
     */
    private String screen;
    @Bind(R.id.tv_app_version)
    TextView tvAppVersion;

    private DergilikApplication dergilikApplication;
    /**
     * Created in onCreateView. The click handlers depend on it having been set there first.
     */
    public FirebaseAnalytics firebaseAnalytics;

    /**
     * Highlights the first row: its background becomes soft_purple, its label white, and its icon
     * and arrow the white variants. The other three rows get gri_bg backgrounds, dark_purple text,
     * plain icons and purple arrows. Styling is skipped when the arrow views are absent, but the
     * analytics event and the "sss" callback still run.
     */
    @Nullable
    @OnClick(R.id.rlSss)
    public void rlSss() {
        if (ivSssArrow != null) {
            ivSssArrow.setImageResource(R.drawable.icon_arrow_right_w_big);
            ivNasilKullanirimArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            ivBizeUlasinArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            ivHakkindaArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            rlSss.setBackgroundColor(getResources().getColor(R.color.soft_purple));
            tvSss.setTextColor(getResources().getColor(R.color.pspdf__color_white));
            rlNasilKullanirim.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvNasilKullanirim.setTextColor(getResources().getColor(R.color.dark_purple));
            rlBizeUlasin.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvBizeUlasin.setTextColor(getResources().getColor(R.color.dark_purple));
            rlHakkinda.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvHakkinda.setTextColor(getResources().getColor(R.color.dark_purple));
            ivSss.setImageResource(R.drawable.icon_m_sss_w);
            ivNasilKullanirim.setImageResource(R.drawable.icon_m_nasilkullanirim);
            ivBizeUlasin.setImageResource(R.drawable.icon_m_bizeulasin);
            ivHakkinda.setImageResource(R.drawable.icon_m_bizeulasin);
        }
        firebaseAnalytics.logEvent("help.faq", null);
        listener.onRssItemSelected("sss");

    }

    /**
     * Same restyling pattern with the second row highlighted. Here the event is logged before the
     * styling, and the host receives "nasil".
     */
    @Nullable
    @OnClick(R.id.rlNasilKullanirim)
    public void rlNasilKullanirim() {
        firebaseAnalytics.logEvent("help.demo", null);
        if (ivSssArrow != null) {
            ivSssArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            ivNasilKullanirimArrow.setImageResource(R.drawable.icon_arrow_right_w_big);
            ivBizeUlasinArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            ivHakkindaArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            rlSss.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvSss.setTextColor(getResources().getColor(R.color.dark_purple));
            rlNasilKullanirim.setBackgroundColor(getResources().getColor(R.color.soft_purple));
            tvNasilKullanirim.setTextColor(getResources().getColor(R.color.pspdf__color_white));
            rlBizeUlasin.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvBizeUlasin.setTextColor(getResources().getColor(R.color.dark_purple));
            rlHakkinda.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvHakkinda.setTextColor(getResources().getColor(R.color.dark_purple));
            ivSss.setImageResource(R.drawable.icon_m_sss);
            ivNasilKullanirim.setImageResource(R.drawable.icon_m_nasilkullanirim_w);
            ivBizeUlasin.setImageResource(R.drawable.icon_m_bizeulasin);
            ivHakkinda.setImageResource(R.drawable.icon_m_bizeulasin);
        }
        listener.onRssItemSelected("nasil");
    }

    /**
     * Highlights the third row, logs "help.contactus" and sends "contact", which is the same key
     * onCreateView recognises for a pre-selected screen.
     */
    @Nullable
    @OnClick(R.id.rlBizeUlasin)
    public void rlBizeUlasin() {
        firebaseAnalytics.logEvent("help.contactus", null);
        if (ivSssArrow != null) {
            ivSssArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            ivNasilKullanirimArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            ivBizeUlasinArrow.setImageResource(R.drawable.icon_arrow_right_w_big);
            ivHakkindaArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            rlSss.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvSss.setTextColor(getResources().getColor(R.color.dark_purple));
            rlNasilKullanirim.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvNasilKullanirim.setTextColor(getResources().getColor(R.color.dark_purple));
            rlBizeUlasin.setBackgroundColor(getResources().getColor(R.color.soft_purple));
            tvBizeUlasin.setTextColor(getResources().getColor(R.color.pspdf__color_white));
            rlHakkinda.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvHakkinda.setTextColor(getResources().getColor(R.color.dark_purple));
            ivSss.setImageResource(R.drawable.icon_m_sss);
            ivNasilKullanirim.setImageResource(R.drawable.icon_m_nasilkullanirim);
            ivBizeUlasin.setImageResource(R.drawable.icon_m_bizeulasin_w);
            ivHakkinda.setImageResource(R.drawable.icon_m_bizeulasin);
        }
        listener.onRssItemSelected("contact");
    }

    /**
     * Highlights the fourth row and sends "hakkinda". Unlike the other three handlers, this one
     * logs no analytics event.
     */
    @Nullable
    @OnClick(R.id.rlHakkinda)
    public void rlHakkinda() {
        if (ivSssArrow != null) {
            ivSssArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            ivNasilKullanirimArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            ivBizeUlasinArrow.setImageResource(R.drawable.icon_arrow_right_purple);
            ivHakkindaArrow.setImageResource(R.drawable.icon_arrow_right_w_big);
            rlSss.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvSss.setTextColor(getResources().getColor(R.color.dark_purple));
            rlNasilKullanirim.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvNasilKullanirim.setTextColor(getResources().getColor(R.color.dark_purple));
            rlBizeUlasin.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvBizeUlasin.setTextColor(getResources().getColor(R.color.dark_purple));
            rlHakkinda.setBackgroundColor(getResources().getColor(R.color.soft_purple));
            tvHakkinda.setTextColor(getResources().getColor(R.color.pspdf__color_white));
            ivSss.setImageResource(R.drawable.icon_m_sss);
            ivNasilKullanirim.setImageResource(R.drawable.icon_m_nasilkullanirim);
            ivBizeUlasin.setImageResource(R.drawable.icon_m_bizeulasin);
            ivHakkinda.setImageResource(R.drawable.icon_m_bizeulasin_w);
        }
        listener.onRssItemSelected("hakkinda");
    }

    /**
     * The host context must implement OnItemSelectedListener, otherwise attaching throws
     * ClassCastException. The application context is cast to DergilikApplication, so the app must
     * run with that Application class.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (!(context instanceof OnItemSelectedListener)) {
            throw new ClassCastException(context.toString() + " must implement MyListFragment.OnItemSelectedListener");
        } else {
            listener = (OnItemSelectedListener) context;
            dergilikApplication = (DergilikApplication) context.getApplicationContext();
        }

    }

    /**
     * Performs the same listener check for the Activity overload and assigns the same listener,
     * but does not set the application reference.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof OnItemSelectedListener)) {
            throw new ClassCastException(activity.toString() + " must implement MyListFragment.OnItemSelectedListener");
        } else {
            listener = (OnItemSelectedListener) activity;
        }

    }

    /**
     * Clearing the listener keeps the fragment from holding the activity after detachment.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // Binding must happen before any field is read below. It throws if a required view is
        // missing from fragment_help.
        ButterKnife.bind(this, view);
        if (getArguments() != null) {
            screen = getArguments().getString("fragment_help");
        }
        // Stored for the click handlers. The next line fetches the same singleton again to log the
        // opening "help" event.
        firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        FirebaseAnalytics.getInstance(getActivity()).logEvent("help", null);

        tvAppVersion.setText(Utils.getVersionName(getActivity()));

        if (screen != null) {
            // Only "sss" and "contact" get pre-styling, and only their icons and arrows change,
            // not the row backgrounds or label colours. Any other key, such as "nasil" or
            // "hakkinda", leaves the layout as inflated. For example, "contact" sets the contact
            // icon to its white variant, the sss icon to plain, and the contact arrow to the big
            // white one while the other three arrows stay purple.
            switch (screen) {
                case "sss":

                    if (rlSss != null) {
                        ivSss.setImageResource(R.drawable.icon_m_sss_w);
                        ivBizeUlasin.setImageResource(R.drawable.icon_m_bizeulasin);

                        if (ivSssArrow != null){ ivSssArrow.setImageResource(R.drawable.icon_arrow_right_w_big);
                            ivNasilKullanirimArrow.setImageResource(R.drawable.icon_arrow_right_purple);
                            ivBizeUlasinArrow.setImageResource(R.drawable.icon_arrow_right_purple);
                            ivHakkindaArrow.setImageResource(R.drawable.icon_arrow_right_purple);}

                    } else {
                        // A missing row is reported to Crashlytics as a non-fatal exception
                        // instead of crashing the screen.
                        Crashlytics.logException(new NullPointerException());
                    }
                    break;

                case "contact":
                    if (rlBizeUlasin != null) {
                        ivBizeUlasin.setImageResource(R.drawable.icon_m_bizeulasin_w);
                        ivSss.setImageResource(R.drawable.icon_m_sss);

                        if (ivSssArrow != null){ ivSssArrow.setImageResource(R.drawable.icon_arrow_right_purple);
                        ivNasilKullanirimArrow.setImageResource(R.drawable.icon_arrow_right_purple);
                        ivBizeUlasinArrow.setImageResource(R.drawable.icon_arrow_right_w_big);
                        ivHakkindaArrow.setImageResource(R.drawable.icon_arrow_right_purple);}

                    } else {
                        Crashlytics.logException(new NullPointerException());
                    }
                    break;
                default:

                    break;
            }


        } else {
            // With no key, the first row's background and label are highlighted, but only in
            // layouts that carry the arrow views. Its icon and arrow stay as inflated.
            if (rlSss != null) {

                if (ivSssArrow != null){  rlSss.setBackgroundColor(getResources().getColor(R.color.soft_purple));
                    tvSss.setTextColor(getResources().getColor(R.color.pspdf__color_white));}
            } else {
                Crashlytics.logException(new NullPointerException());
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views, because the fragment can outlive its view and must keep no
        // references to the destroyed hierarchy.
        ButterKnife.unbind(this);
    }
}
