/*
 * Shows the settings screen: the download and subscription rows, a mobile-data auto-download
 * toggle, the signed-in number, a campaign ticket count, an update-info link and a debug row shown
 * only to chosen numbers. Tab row taps are passed to the host activity through
 * OnItemSelectedListener as the keys "indirme", "abonelik" and "anket". onAttach captures that
 * listener, onCreate asks the server for the saved mobile-data setting, and onCreateView inflates
 * and binds the views, highlights the tab named in the arguments and wires the toggle. onStart
 * refreshes the campaign count each time the screen becomes visible, and onDestroyView unbinds the
 * views, so server callbacks that arrive late null-check the view fields before using them.
 */
package com.meltemex.dergilik.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ArticleActivity;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.DebugActivity;
import com.meltemex.dergilik.activities.SignInActivity;
import com.meltemex.dergilik.activities.UpdateInfoActivity;
import com.meltemex.dergilik.constants.Constants;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.listeners.OnItemSelectedListener;
import com.meltemex.dergilik.models.responses.ResponseSettings;
import com.meltemex.dergilik.models.responses.ResponseTotalCountOfCampaignNumber;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.DownloadQueueHelper;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.Utils;
import com.sysabex.dssgate.DGLoginCoordinator;

import java.util.Arrays;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.utils.TokenStore;

public class AyarlarFragment extends Fragment {

    private static final String USER_LOGIN = "user_login";
    /**
     * The host activity, cast in onCreate; the host must extend BaseActivity or that cast throws.
     */
    BaseActivity baseActivity;
    /**
     * Set on attach and cleared on detach, so the tab handlers only work while the fragment is
     * attached.
     */
    private OnItemSelectedListener listener;
    private DergilikApplication dergilikApplication;
    @Bind(R.id.rl_indirme) RelativeLayout rlIndirme;
    @Bind(R.id.rl_anket) RelativeLayout rlAnket;
    @Bind(R.id.rl_abonelik) RelativeLayout rlAbonelik;
    @Nullable @Bind(R.id.tv_indirme_title) TextView tvIndirmeTitle;
    @Nullable @Bind(R.id.tv_abonelik_title) TextView tvAbonelikTitle;
    @Nullable @Bind(R.id.ivIndirme) ImageView ivIndirme;
    @Nullable @Bind(R.id.ivAbonelikler) ImageView ivAbonelikler;
    @Bind(R.id.tv_total_campaign_count) TextView tvTotalCampaignCount;
    @Bind(R.id.ll_total_campaign_count) LinearLayout llTotalCampaignCount;
    @Bind(R.id.view_total_campaign_count) View viewTotalCampaignCount;
    @Bind(R.id.ll_update_info) LinearLayout llUpdateInfo;
    @Bind(R.id.tv_update_info) TextView tvUpdateInfo;
    @Bind(R.id.rl_update_info) RelativeLayout rlUpdateInfo;
    @Bind(R.id.tv_debug) TextView tvDebug;
    @Bind(R.id.ll_debug) LinearLayout llDebug;
    @Bind(R.id.rl_debug) RelativeLayout rlDebug;
    @Bind(R.id.view_debug) View viewDebug;

    /**
     * Highlights the download row in purple with white text and a big white arrow, resets the
     * subscription row to grey, then tells the host to show the "indirme" content. The check on
     * tvIndirmeTitle stands for all four optional views, so the others must be present whenever it
     * is.
     */
    @Nullable @OnClick(R.id.rl_indirme) public void indirme() {
        if (tvIndirmeTitle != null){
            rlIndirme.setBackgroundColor(getResources().getColor(R.color.soft_purple));
            tvIndirmeTitle.setTextColor(getResources().getColor(R.color.pspdf__color_white));

            rlAbonelik.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvAbonelikTitle.setTextColor(getResources().getColor(R.color.dark_purple));

            ivIndirme.setImageResource(R.drawable.icon_arrow_right_w_big);
            ivAbonelikler.setImageResource(R.drawable.icon_arrow_right);
        }

        // This runs even when the optional views are absent, so the host switches content in both
        // layout variants.
        listener.onRssItemSelected("indirme");
    }

    /**
     * This row is hidden at the end of onCreateView, so this path only runs if something makes
     * rlAnket visible again.
     */
    @Nullable @OnClick(R.id.rl_anket) public void anket() {
        listener.onRssItemSelected("anket");

    }

    /**
     * The mirror of indirme: the subscription row gets the highlight colours and big arrow, and
     * the download row is reset.
     */
    @Nullable @OnClick(R.id.rl_abonelik) public void abonelik() {
        if (tvIndirmeTitle != null){
            rlAbonelik.setBackgroundColor(getResources().getColor(R.color.soft_purple));
            tvAbonelikTitle.setTextColor(getResources().getColor(R.color.pspdf__color_white));

            rlIndirme.setBackgroundColor(getResources().getColor(R.color.gri_bg));
            tvIndirmeTitle.setTextColor(getResources().getColor(R.color.dark_purple));

            ivIndirme.setImageResource(R.drawable.icon_arrow_right);
            ivAbonelikler.setImageResource(R.drawable.icon_arrow_right_w_big);
        }

        listener.onRssItemSelected("abonelik");
    }

    @Nullable @OnClick(R.id.ll_update_info) public void llUpdateInfo() {
        UpdateInfoActivity.newIntent(getContext());
    }

    /**
     * Tab key taken from the "fragment_settings" argument in onCreateView; it stays null when the
     * fragment has no arguments.
     */
    private String screen;
    @Nullable @Bind(R.id.tb_3g) ToggleButton tb3g;
    @Nullable @Bind(R.id.ll_settings_number) LinearLayout llSettingsNumber;
    @Bind(R.id.tv_number) TextView tvNumber;

    /**
     * Both onAttach overloads apply the same check, so whichever one the framework calls, listener
     * is set or attaching fails with ClassCastException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Log.d("logAttach", "onAttach");
        if (context instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) context;
        } else {
            throw new ClassCastException(context.toString()
                    + " must implement MyListFragment.OnItemSelectedListener");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Log.d("logAttach", "onAttach");

        if (activity instanceof OnItemSelectedListener) {
            listener = (OnItemSelectedListener) activity;
        } else {
            throw new ClassCastException(activity.toString()
                    + " must implement MyListFragment.OnItemSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        Log.d("logAttach", "onDetach");
    }

    /**
     * Stores the tab key under "fragment_settings", which onCreateView reads back, so
     * newInstance("abonelik") opens with the subscription row highlighted.
     */
    public static AyarlarFragment newInstance(String screen) {

        AyarlarFragment myFragment = new AyarlarFragment();

        Bundle args = new Bundle();
        args.putString("fragment_settings", screen);
        myFragment.setArguments(args);

        return myFragment;
    }

    /**
     * When the stored auth key is null or empty, the user is treated as signed out and sent to
     * SignInActivity. Otherwise a yes/no dialog is shown, and the logout runnable runs only if the
     * user confirms.
     */
    @OnClick(R.id.ll_settings_number) public void logout(){
        if(dergilikApplication != null  && dergilikApplication.getAuthKey() == null || dergilikApplication.getAuthKey().equals("")){
            Intent intent = new Intent(getContext(), SignInActivity.class);
            startActivity(intent);
        }else {
            // Runs after the user confirms the logout dialog
            Runnable runnable = new Runnable()
            {
                @Override
                public void run()
                {
                    if (dergilikApplication != null) {
                        // Local session state is cleared before any navigation: the access token,
                        // the cached profile and all queued downloads.
                        TokenStore.getInstance(DergilikApplication.getContext()).clearAccessToken();
                        SharedPrefUtils.getInstance().clearUserProfile();
                        DownloadQueueHelper.getInstance().clearAllList();
                        // Analytics errors are swallowed, so a failing event never stops the
                        // logout.
                        try {
                            dergilikApplication.sendEvent("Functions", "Logout", "Success");
                        } catch (Exception e) {
                        }
                    } else {
                        try {
                            dergilikApplication.sendEvent("Functions", "Support", "Failure");
                        } catch (Exception e) {
                        }

                        Crashlytics.logException(new NullPointerException());
                    }

                    // After clearing state, ArticleActivity is opened and the current host is
                    // finished, so Back does not return to the signed-in settings screen.
                    Intent intent = new Intent(getContext(), ArticleActivity.class);
                    startActivity(intent);

                    getActivity().finish();

                    // The second argument is picked by Utils.isTablet, so tablets and phones pass
                    // different values.
                    DGLoginCoordinator.logout(getActivity(), Utils.isTablet(getActivity()) ? 62726 : 64997);
                }
            };

            Utils.yesNoDialog(getContext(), getString(R.string.logout_message), getString(R.string.warning_upper), R.drawable.icon_modal_warning, runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Hides the count row and its divider first, so an old value is not shown while the request is
     * in flight. The row is shown again only by a successful response.
     */
    private void getCampaignTotalCount(){
        if (llTotalCampaignCount != null) {
            llTotalCampaignCount.setVisibility(View.GONE);
            viewTotalCampaignCount.setVisibility(View.GONE);
        }

        NetworkLayer.getMagazineApi().getTotalCountOfCampaign().enqueue(new Callback<ResponseTotalCountOfCampaignNumber>() {
            @Override
            public void onResponse(Call<ResponseTotalCountOfCampaignNumber> call, Response<ResponseTotalCountOfCampaignNumber> response) {
                if (response.isSuccessful()) {
                    if (llTotalCampaignCount != null) {
                        // For example, a count of 12 shows the total_number_of_tickets string
                        // followed by " 12". A null count keeps the row hidden.
                        if (response.body().getNumberOfEntries() != null){
                            // Number of entry varsa göster.
                            llTotalCampaignCount.setVisibility(View.VISIBLE);
                            viewTotalCampaignCount.setVisibility(View.VISIBLE);
                            tvTotalCampaignCount.setText(getActivity().getString(R.string.total_number_of_tickets) + " " + response.body().getNumberOfEntries());
                        } else {
                            // Number of entry yoksa gösterme.
                            llTotalCampaignCount.setVisibility(View.GONE);
                            viewTotalCampaignCount.setVisibility(View.GONE);
                        }
                    }
                } else {
                    if (llTotalCampaignCount != null) {
                        llTotalCampaignCount.setVisibility(View.GONE);
                        viewTotalCampaignCount.setVisibility(View.GONE);
                    }
                }
            }

            // On a network failure the row simply stays hidden from the earlier step.
            @Override
            public void onFailure(Call<ResponseTotalCountOfCampaignNumber> call, Throwable t) {
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        Log.d("logAttach", "onCreate");

        // getContext() returns the host activity here, which must be a BaseActivity.
        baseActivity = (BaseActivity) getContext();

        dergilikApplication = DergilikApplication.getContext();

        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        // The "settings" event is logged on every creation of the fragment, including re-creation.
        firebaseAnalytics.logEvent("settings", null);

        // The reply can arrive before or after onCreateView binds tb3g, and the null check skips
        // it if the view is not bound yet. If the view is bound, setChecked fires the toggle
        // listener set in onCreateView whenever the state changes.
        NetworkLayer.getMagazineApi().getSettings().enqueue(new Callback<ResponseSettings>() {
            @Override
            public void onResponse(Call<ResponseSettings> call, Response<ResponseSettings> response) {
                if (response.isSuccessful()) {
                    try {
                        if (tb3g != null) {
                            tb3g.setChecked(response.body().getAutoDownloads().isIsMobileDataEnabled());
                        }
                    } catch (Exception e){
                        // Any missing part of the response chain, such as a null body or
                        // auto-download block, is reported to Crashlytics instead of crashing.
                        Crashlytics.logException(e);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseSettings> call, Throwable t) {

            }
        });
    }



    @Nullable @Override public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        String selectedTab = null;

        if (getArguments() != null) {
            selectedTab = getArguments().getString("fragment_settings");
            screen = selectedTab;
            System.out.println("SCREEN : "+selectedTab);
        }


        // Binding has to come after inflation and before any use of the @Bind fields below, since
        // they are null until ButterKnife.bind runs.
        View view = inflater.inflate(R.layout.fragment_ayarlar, container, false);; //Need to define the Layout for the fragment
        ButterKnife.bind(this, view);	//Bind the Butter knife Resources

        Log.d("logAttach", "onCreate");

        // Uses rlDebug and viewDebug, so it must run after binding.
        setDebugger();

        if (screen != null) {

            // Only "abonelik" and "indirme" change the styling; any other key matches no case and
            // leaves the layout's default look.
            switch (screen) {
                case "abonelik":

                    if (tvIndirmeTitle != null){
                        rlAbonelik.setBackgroundColor(getResources().getColor(R.color.soft_purple));
                        tvAbonelikTitle.setTextColor(getResources().getColor(R.color.pspdf__color_white));

                        rlIndirme.setBackgroundColor(getResources().getColor(R.color.gri_bg));
                        tvIndirmeTitle.setTextColor(getResources().getColor(R.color.dark_purple));

                        ivIndirme.setImageResource(R.drawable.icon_arrow_right);
                        ivAbonelikler.setImageResource(R.drawable.icon_arrow_right_w_big);
                    }
                    break;

                case "indirme":
                    if (tvIndirmeTitle != null){
                        rlIndirme.setBackgroundColor(getResources().getColor(R.color.soft_purple));
                        tvIndirmeTitle.setTextColor(getResources().getColor(R.color.pspdf__color_white));

                        rlAbonelik.setBackgroundColor(getResources().getColor(R.color.gri_bg));
                        tvAbonelikTitle.setTextColor(getResources().getColor(R.color.dark_purple));

                        ivIndirme.setImageResource(R.drawable.icon_arrow_right_w_big);
                        ivAbonelikler.setImageResource(R.drawable.icon_arrow_right);
                    }
                    break;

            }
        } else {
            // With no tab key, only the download row is highlighted, and its arrow and the
            // subscription row keep their layout defaults.
            if (tvIndirmeTitle != null){
                rlIndirme.setBackgroundColor(getResources().getColor(R.color.soft_purple));
                tvIndirmeTitle.setTextColor(getResources().getColor(R.color.pspdf__color_white));
            }
        }



        // Each change of the toggle calls the enable or disable endpoint. On success,
        // isMobileEnabled is written into the cached profile to match. onFailure does nothing, so
        // after a failed call the toggle keeps its new state while the stored profile is left
        // unchanged.
        tb3g.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (tb3g.isChecked()) {
                    NetworkLayer.getMagazineApi().getMobiledataEnable().enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                               if (dergilikApplication != null && SharedPrefUtils.getInstance().getUserProfile() != null) {
                                   Profile profile = SharedPrefUtils.getInstance().getUserProfile(); profile.setIsMobileEnabled(true); SharedPrefUtils.getInstance().setUserProfile(profile);

                               } else {
                                   Crashlytics.logException(new NullPointerException());

                               }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                } else {
                    NetworkLayer.getMagazineApi().getMobiledataDisable().enqueue(new Callback<ResponseBody>() {
                        @Override
                        public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                            if (response.isSuccessful()) {
                                if (dergilikApplication != null && SharedPrefUtils.getInstance().getUserProfile() != null) {
                                    Profile profile = SharedPrefUtils.getInstance().getUserProfile(); profile.setIsMobileEnabled(false); SharedPrefUtils.getInstance().setUserProfile(profile);

                                } else {
                                    Crashlytics.logException(new NullPointerException());

                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<ResponseBody> call, Throwable t) {

                        }
                    });
                }
            }
        });

        // Shows the login number from the cached profile. If there is no profile or number,
        // tvNumber keeps its layout text and a NullPointerException is logged to Crashlytics as a
        // marker.
        if (dergilikApplication != null && SharedPrefUtils.getInstance().getUserProfile() != null && SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null) {
            tvNumber.setText(SharedPrefUtils.getInstance().getUserProfile().getLoginNumber());
        } else {
            Crashlytics.logException(new NullPointerException());

        }

        // The survey row is always hidden on this screen.
        rlAnket.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Runs on every start, so returning to the screen fetches a fresh count.
        getCampaignTotalCount();
    }

    private void setDebugger(){
        // The debug row is active only when the profile's login number equals one of the entries
        // in Constants.DEBUGGER_MSISDN. For every other user, and when there is no profile, the
        // row and its divider are hidden.
        if (SharedPrefUtils.getInstance().getUserProfile() != null && SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() != null && Arrays.asList(Constants.DEBUGGER_MSISDN).contains(SharedPrefUtils.getInstance().getUserProfile().getLoginNumber())){
            rlDebug.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    DebugActivity.newIntent(getActivity());
                }
            });

        } else {
            rlDebug.setVisibility(View.GONE);
            viewDebug.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields, which is why the asynchronous callbacks above check those
        // fields for null before touching them.
        ButterKnife.unbind(this);	//Unbind all the resources
    }
}
