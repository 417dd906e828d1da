/*
 * Base screen for the app's normal activities: it places each subclass's layout inside the
 * activity_base shell, attaches a SlidingMenu, and routes the left-menu rows to the other screens.
 * setContentView builds the view tree, and onCreate wires the toolbar and menu listeners and
 * highlights the row matching the running subclass's simple class name. onStart calls refresh, so
 * the profile block and the sign-in/out row follow the application's auth key each time the screen
 * becomes visible. The navigation methods check the same auth key and send signed-out users
 * towards GirisYapActivity. The logged flag that refresh writes decides whether the menu toggle
 * reveals the profile block.
 */
package com.meltemex.dergilik.activities;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.requests.DergilikRequest;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.TokenStore;
import com.meltemex.dergilik.utils.Utils;

/**
 * Subclasses provide their own content through getLayoutId(), which setContentView inflates; the
 * bound view fields are left package-private so the generated NormalBaseActivity$$ViewBinder in
 * this package can assign them.
 */
public abstract class NormalBaseActivity extends BaseActivity {

    /**
     * Preference key in the "myprefs" file that the logout path clears together with
     * "user_profile".
     */
    private static final String USER_LOGIN = "user_login";

    /**
     * actContent is the content_frame inside fullLayout that receives the subclass layout; both
     * are assigned in setContentView and are null before it runs.
     */
    protected ViewGroup actContent;
    protected View fullLayout;
    protected SlidingMenu slidingMenu;
    /**
     * Taken once when the activity object is constructed; every auth-key check in this class goes
     * through this instance.
     */
    public DergilikApplication dergilikApplication = DergilikApplication.getContext();
    public DergilikRequest dergilikApiRequest = NetworkLayer.getDergilikApi();

    @Nullable
    @Bind(R.id.iv_header)
    ImageView ivHeader;

    @Nullable
    @Bind(R.id.iv_right)
    ImageView ivRight;

    @Nullable
    @Bind(R.id.iv_download)
    ImageView ivDownload;

    @Nullable
    @Bind(R.id.iv_delete_right)
    ImageView ivDeleteRight;

    @Nullable
    @Bind(R.id.tv_header)
    TextView tvHeader;

    @Nullable
    @Bind(R.id.content_frame)
    FrameLayout contentFrame;

    @Nullable
    @Bind(R.id.ivMenu)
    ImageView ivMenu;

    @Nullable
    @Bind(R.id.iv_left)
    ImageView ivLeft;

    @Nullable
    @Bind(R.id.ivSelectedAnasayfa)
    ImageView ivSelectedAnasayfa;

    @Nullable
    @Bind(R.id.llAnasayfaSmall)
    LinearLayout llAnasayfaSmall;

    @Nullable
    @Bind(R.id.ivSelectedSearch)
    ImageView ivSelectedSearch;

    @Nullable
    @Bind(R.id.llSearchSmall)
    LinearLayout llSearchSmall;

    @Nullable
    @Bind(R.id.ivSelectedDergilerim)
    ImageView ivSelectedDergilerim;

    @Nullable
    @Bind(R.id.llDergilerimSmall)
    LinearLayout llDergilerimSmall;

    @Nullable
    @Bind(R.id.ivSelectedAbonelikler)
    ImageView ivSelectedAbonelikler;

    @Nullable
    @Bind(R.id.llAboneliklerSmall)
    LinearLayout llAboneliklerSmall;

    @Nullable
    @Bind(R.id.ivSelectedAyarlar)
    ImageView ivSelectedAyarlar;

    @Nullable
    @Bind(R.id.llAyarlarSmall)
    LinearLayout llAyarlarSmall;

    @Nullable
    @Bind(R.id.ivSelectedYardim)
    ImageView ivSelectedYardim;

    @Nullable
    @Bind(R.id.llYardimSmall)
    LinearLayout llYardimSmall;

    @Nullable
    @Bind(R.id.ivSelectedCikis)
    ImageView ivSelectedCikis;

    @Nullable
    @Bind(R.id.llCikisSmall)
    LinearLayout llCikisSmall;

    @Nullable
    @Bind(R.id.llAnasayfaLarge)
    LinearLayout llAnasayfaLarge;

    @Nullable
    @Bind(R.id.llAramaLarge)
    LinearLayout llAramaLarge;

    @Nullable
    @Bind(R.id.llDergilerimLarge)
    LinearLayout llDergilerimLarge;

    @Nullable
    @Bind(R.id.llAboneliklerLarge)
    LinearLayout llAboneliklerLarge;

    @Nullable
    @Bind(R.id.llAyarlarLarge)
    LinearLayout llAyarlarLarge;

    @Nullable
    @Bind(R.id.llYardimLarge)
    LinearLayout llYardimLarge;

    @Nullable
    @Bind(R.id.llCikisLarge)
    LinearLayout llCikisLarge;

    @Nullable
    @Bind(R.id.llLeft)
    LinearLayout llLeft;

    @Nullable
    @Bind(R.id.rlProfile)
    RelativeLayout rlProfile;

    @Nullable
    @Bind(R.id.ivMenuBlank)
    ImageView ivMenuBlank;

    @Nullable
    @Bind(R.id.llMenu)
    LinearLayout llMenu;

    @Nullable
    @Bind(R.id.iv_profile_image)
    ImageView ivProfileImage;

    @Nullable
    @Bind(R.id.tv_profile_name)
    TextView tvProfileName;

    @Nullable
    @Bind(R.id.tv_profile_number)
    TextView tvProfileNumber;

    @Nullable
    @Bind(R.id.tv_giris_yap)
    TextView tvGirisYap;

    @Nullable
    @Bind(R.id.ivCikis)
    ImageView ivCikis;

    @Nullable
    @Bind(R.id.ivIconAnasayfa)
    ImageView ivIconAnasayfa;

    @Nullable
    @Bind(R.id.ivIconSearch)
    ImageView ivIconSearch;

    @Nullable
    @Bind(R.id.ivIconDergilerim)
    ImageView ivIconDergilerim;

    @Nullable
    @Bind(R.id.ivIconAbonelikler)
    ImageView ivIconAbonelikler;

    @Nullable
    @Bind(R.id.ivIconAyarlar)
    ImageView ivIconAyarlar;

    @Nullable
    @Bind(R.id.ivIconYardim)
    ImageView ivIconYardim;

    @Nullable
    @Bind(R.id.tvAnasayfa)
    TextView tvAnasayfa;

    @Nullable
    @Bind(R.id.tvArama)
    TextView tvArama;

    @Nullable
    @Bind(R.id.tvDergilerim)
    TextView tvDergilerim;

    @Nullable
    @Bind(R.id.tvAbonelikler)
    TextView tvAbonelikler;

    @Nullable
    @Bind(R.id.tvAyarlar)
    TextView tvAyarlar;

    @Nullable
    @Bind(R.id.tvYardim)
    TextView tvYardim;

    @Nullable
    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Nullable
    @OnClick({R.id.llAnasayfaSmall, R.id.llAnasayfaLarge})
    public void anasayfa(){
        // className comes from getSimpleName() in onCreate, so on MainActivity itself a tap does
        // nothing instead of starting another copy on top.
        if (!className.equals("MainActivity")) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Nullable
    @OnClick({R.id.llDergilerimSmall, R.id.llDergilerimLarge})
    public void hakkinda(){
        // A null or empty auth key is treated as signed out; when signed in, tab position 0 is
        // stored on the application before DergilerimActivity is started.
        if (dergilikApplication.getAuthKey() != null && !dergilikApplication.getAuthKey().equals("")) {
            dergilikApplication.setCurrentTabPosition(0);
            startActivity(new Intent(this, DergilerimActivity.class));
        }else{
            // The signed-out branch passes "MainActivity" as newIntent's second argument, while
            // ayarlar passes "AyarlarActivity", so that argument depends on which row was tapped.
            GirisYapActivity.newIntent(getContext(),"MainActivity");

        }
    }

    @Nullable
    @OnClick({R.id.llSearchSmall, R.id.llAramaLarge})
    public void search(){
        // Search needs no auth key and is started even when the current screen is already
        // SearchActivity.
        startActivity(new Intent(getContext(), SearchActivity.class));
    }

    @Nullable
    @OnClick({R.id.llAboneliklerSmall, R.id.llAboneliklerLarge})
    public void abonelikler(){
        // Unlike hakkinda, this path sets no tab position before handing off to
        // AbonelikActivity.newIntent.
        if (dergilikApplication.getAuthKey() != null && !dergilikApplication.getAuthKey().equals("")) {
            AbonelikActivity.newIntent(getContext());
        }else{
            GirisYapActivity.newIntent(getContext(),"MainActivity");
        }
    }

    @Nullable
    @OnClick({R.id.llAyarlarSmall, R.id.llAyarlarLarge})
    public void ayarlar(){
        if (dergilikApplication.getAuthKey() != null && !dergilikApplication.getAuthKey().equals("")) {
            startActivity(new Intent(getContext(),AyarlarActivity.class));
        }else{
            GirisYapActivity.newIntent(getContext(),"AyarlarActivity");
        }
    }

    @Nullable
    @OnClick({R.id.llCikisSmall, R.id.llCikisLarge})
    public void girisCikis(){
        // The clearing steps sit inside okClicked, which is passed to Utils.yesNoDialog, so a tap
        // on the row only opens the dialog and nothing is cleared until that dialog runs the
        // Runnable.
        final BaseActivity baseActivity = (BaseActivity) getContext();
        if (dergilikApplication.getAuthKey() != null && !dergilikApplication.getAuthKey().equals("")) {
            Runnable okClicked = new Runnable() {
                @Override
                public void run() {
                    // Clears the stored profile, then the access token, then both raw entries in
                    // "myprefs"; putString with null removes the key, and commit writes
                    // synchronously, so the keys are gone before MainActivity is started.
                    SharedPrefUtils.getInstance().clearUserProfile();
                    TokenStore.getInstance(baseActivity).clearAccessToken();
                    dergilikApplication.getSharedPreferences("myprefs", MODE_PRIVATE).edit().putString("user_profile",null).commit();
                    dergilikApplication.getSharedPreferences("myprefs", MODE_PRIVATE).edit().putString(USER_LOGIN,null).commit();

                    startActivity(new Intent(getContext(),MainActivity.class));
                }
            };
            Utils.yesNoDialog(getContext(),getString(R.string.cikis),"UYARI", R.drawable.icon_modal_warning, okClicked);
        }else{
            // When signed out, this row acts as sign-in and starts GirisYapActivity directly,
            // without the second argument the other rows pass through newIntent.
            startActivity(new Intent(getContext(),GirisYapActivity.class));
        }
    }

    /**
     * Brings the menu's profile block and sign-in/out row in line with the current auth key and
     * sets logged, which the ivMenu toggle reads later; running from onStart means returning from
     * GirisYapActivity or a logout updates it without recreating the activity.
     */
    private void refresh(){
        Log.d("logRefresh", "refresh");
        final BaseActivity baseActivity = (BaseActivity) getContext();
        if (dergilikApplication.getAuthKey() != null && !dergilikApplication.getAuthKey().equals("")) {
            Log.d("logRefresh", "2");
            // rlProfile stands in for the whole menu block: when it is present, llLeft,
            // ivMenuBlank, tvGirisYap and ivCikis are used without their own checks.
            if (rlProfile!=null) {
                Log.d("logRefresh", "3");
                // The profile block is revealed here only if the menu column is already expanded;
                // when collapsed, the ivMenu toggle shows it later because logged is set to true
                // below.
                if (llLeft.getVisibility()==View.VISIBLE) {
                    Log.d("logRefresh", "4");
                    rlProfile.setVisibility(View.VISIBLE);
                    ivMenuBlank.setVisibility(View.VISIBLE);
                }
                tvGirisYap.setText("ÇIKIŞ");
                ivCikis.setImageResource(R.drawable.icon_m_cikis);
            }

            // Profile text and photo are filled only when a stored profile exists and the layout
            // has tvProfileName; Glide shows bottom_mask while the photo loads and if the load
            // fails.
            if(SharedPrefUtils.getInstance().getUserProfile() != null) {
                Log.d("logRefresh", "5");
                if (tvProfileName!=null) {
                    Log.d("logRefresh", "6");
                    tvProfileName.setText(SharedPrefUtils.getInstance().getUserProfile().getNameSurname() + "");
                    tvProfileNumber.setText(SharedPrefUtils.getInstance().getUserProfile().getLoginNumber() + "");
                    Glide.with(getContext()).load(SharedPrefUtils.getInstance().getUserProfile().getPhotoUrl())
                            .error(R.drawable.bottom_mask)
                            .placeholder(R.drawable.bottom_mask)
                            .into(ivProfileImage);
                }
            }

            logged = true;
        }else{
            Log.d("logRefresh", "1");
            // Signed out: the profile block is hidden even if the menu column is expanded, and the
            // row switches to the "GİRİŞ" label and icon_m_giris.
            if (rlProfile!=null) {
                rlProfile.setVisibility(View.GONE);
                ivMenuBlank.setVisibility(View.GONE);
                tvGirisYap.setText("GİRİŞ");
                ivCikis.setImageResource(R.drawable.icon_m_giris);
            }
            logged = false;
        }
    }

    @Nullable
    @OnClick({R.id.llYardimSmall, R.id.llYardimLarge})
    public void yardim(){
        startActivity(new Intent(getContext(),HelpActivity.class));
    }


    /**
     * Both are set in onCreate; className is read by anasayfa and by the highlight chain, so it is
     * null until onCreate has run.
     */
    BaseActivity baseActivity;
    String className;

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, not just creation, so auth changes made in other screens are picked
        // up when the user comes back.
        refresh();
    }

    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        // The shell is inflated without a parent, the subclass layout from getLayoutId() is
        // attached into its content_frame, and only then is the combined tree handed to the
        // superclass; layoutResID itself is not inflated.
        fullLayout = getLayoutInflater().inflate(R.layout.activity_base, null);
        actContent = (ViewGroup) fullLayout.findViewById(R.id.content_frame);
        getLayoutInflater().inflate(getLayoutId(), actContent, true);
        super.setContentView(fullLayout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature must run before any content is set on the window, which is why this
        // landscape check precedes super.onCreate; a screen created in landscape starts full
        // screen without a title, while rotations afterwards go through onConfigurationChanged.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        super.onCreate(savedInstanceState);

        baseActivity = (BaseActivity) getContext();

        // The listener reads the slidingMenu field at click time, after it is assigned below, so
        // registering the listener first does not hit a null.
        if (ivLeft != null) {
            ivLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slidingMenu.toggle();
                }
            });
        }


        slidingMenu = new SlidingMenu(this);

        slidingMenu.setMode(SlidingMenu.LEFT);

        // touch_mode is a string resource parsed as an int; a non-numeric value throws
        // NumberFormatException here and the activity fails to start.
        slidingMenu.setTouchModeAbove(Integer.parseInt(getResources().getString(R.string.touch_mode)));

        //The width of the sliding menu's shadow
        slidingMenu.setShadowWidthRes(R.dimen.shadow_width);

        //The drawable of the sliding menu's shadow
        slidingMenu.setShadowDrawable(R.drawable.shadow);

        //the part of the content which stays visible while the menu is open
        slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);

        //The alpha of the sliding menu
        slidingMenu.setFadeDegree(0.35f);
        // SLIDING_CONTENT makes the menu slide only the content area rather than the whole window,
        // and setMenu then inflates left_menu as the panel behind it.
        slidingMenu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        slidingMenu.setMenu(R.layout.left_menu);


        // These are found by id instead of through the bound fields; toolbarTablet uses
        // R.id.tool_bar, a different id from the bound toolbar field's R.id.toolbar.
        ImageView ivToolbarHeader = (ImageView) findViewById(R.id.iv_header);
        ImageView ivToolbarRight = (ImageView) findViewById(R.id.iv_right);

        toolbarTablet = (Toolbar) findViewById(R.id.tool_bar);

        if (ivToolbarRight != null) {
            ivToolbarRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), SearchActivity.class));
                }
            });
        }
        if (ivToolbarHeader != null) {
            ivToolbarHeader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.start(getContext(), 0);
                }
            });
        }
        // Toggles the menu column: collapsing sets llLeft to INVISIBLE, which keeps its layout
        // space, and expanding shows rlProfile only when logged is true; it assumes llLeft,
        // rlProfile and ivMenuBlank exist whenever ivMenu does.
        if (ivMenu!=null){
            ivMenu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (llLeft.getVisibility()==View.VISIBLE){

                        rlProfile.setVisibility(View.GONE);
                        ivMenuBlank.setVisibility(View.GONE);
                        llLeft.setVisibility(View.INVISIBLE);
                    }
                    else{
                        if(logged) {
                            rlProfile.setVisibility(View.VISIBLE);
                        }
                        ivMenuBlank.setVisibility(View.VISIBLE);
                        llLeft.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

        // Highlights the menu row for the running screen by comparing its simple class name with
        // fixed strings, so a subclass under any other name gets no highlight; each branch checks
        // only its ivSelected view and assumes the rest of that row is present.
        className = this.getClass().getSimpleName();
        if (className.equals("MainActivity")){
            if (ivSelectedAnasayfa != null){
                ivSelectedAnasayfa.setVisibility(View.VISIBLE);
                llAnasayfaLarge.setBackgroundColor(Color.parseColor("#121025"));
                llAnasayfaSmall.setBackgroundColor(Color.parseColor("#121025"));
                ivIconAnasayfa.setImageResource(R.drawable.icon_m_anasayfa_w);
                tvAnasayfa.setTextColor(getResources().getColor(R.color.pspdf__color_white));
            }
        }else if (className.equals("SearchActivity")){
            if (ivSelectedSearch!=null) {
                ivSelectedSearch.setVisibility(View.VISIBLE);
                llAramaLarge.setBackgroundColor(Color.parseColor("#121025"));
                llSearchSmall.setBackgroundColor(Color.parseColor("#121025"));
                ivIconSearch.setImageResource(R.drawable.icon_ustbar_search);
                tvArama.setTextColor(getResources().getColor(R.color.pspdf__color_white));
            }
        }else if (className.equals("DergilerimActivity")){
            if (ivSelectedDergilerim!=null) {
                ivSelectedDergilerim.setVisibility(View.VISIBLE);
                llDergilerimLarge.setBackgroundColor(Color.parseColor("#121025"));
                llDergilerimSmall.setBackgroundColor(Color.parseColor("#121025"));
                ivIconDergilerim.setImageResource(R.drawable.icon_m_dergilerim_w);
                tvDergilerim.setTextColor(getResources().getColor(R.color.pspdf__color_white));
            }
        }else if (className.equals("AyarlarActivity")){
            if (ivSelectedAyarlar!=null) {
                ivSelectedAyarlar.setVisibility(View.VISIBLE);
                llAyarlarLarge.setBackgroundColor(Color.parseColor("#121025"));
                llAyarlarSmall.setBackgroundColor(Color.parseColor("#121025"));
                ivIconAyarlar.setImageResource(R.drawable.icon_m_ayarlar_w);
                tvAyarlar.setTextColor(getResources().getColor(R.color.pspdf__color_white));
            }
        }else if (className.equals("AbonelikActivity")){
            if (ivSelectedAbonelikler!=null) {
                ivSelectedAbonelikler.setVisibility(View.VISIBLE);
                llAboneliklerLarge.setBackgroundColor(Color.parseColor("#121025"));
                llAboneliklerSmall.setBackgroundColor(Color.parseColor("#121025"));
                ivIconAbonelikler.setImageResource(R.drawable.icon_m_abonelikler_w);
                tvAbonelikler.setTextColor(getResources().getColor(R.color.pspdf__color_white));
            }
        }else if (className.equals("HelpActivity")){
            if (ivSelectedYardim!=null) {
                ivSelectedYardim.setVisibility(View.VISIBLE);
                llYardimLarge.setBackgroundColor(Color.parseColor("#121025"));
                llYardimSmall.setBackgroundColor(Color.parseColor("#121025"));
                ivIconYardim.setImageResource(R.drawable.icon_m_yardim_w);
                tvYardim.setTextColor(getResources().getColor(R.color.pspdf__color_white));
            }
        }



    }

    /**
     * Assigned in onCreate from R.id.tool_bar; stays null when the layout has no such view.
     */
    Toolbar toolbarTablet;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This callback only fires for configuration changes the activity declares it handles;
        // otherwise Android recreates the activity and the landscape branch in onCreate applies
        // instead.
        super.onConfigurationChanged(newConfig);
        // getSupportActionBar() returns null when no action bar is installed, so this branch
        // expects one to be set up by the time the device rotates.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE){
            getSupportActionBar().hide();
        }else {
            getSupportActionBar().show();
        }
    }
    /**
     * Written only by refresh, read by the ivMenu toggle; it stays false until the first onStart.
     */
    boolean logged = false;
}
