/*
 * Shows the agreement text from a login response and lets the user accept it before the app
 * continues into the logged-in flow. Launch extras carry a target activity name, a magazine id,
 * the login response and an auto-login flag, and onCreate copies them into fields that later
 * navigation reads. Accepting stores the response's token and posts the agreement. If no profile
 * is cached, it fetches and caches one before choosing the next screen: ArticleActivity,
 * SplashActivity or an activity in this package looked up by name. Declining in the back dialog,
 * or a rejected post or profile fetch, clears the stored token and profile and opens
 * ArticleActivity.
 */
package com.meltemex.dergilik.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioUser;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.Article;
import com.meltemex.dergilik.models.Profile;
import com.meltemex.dergilik.models.body.Aggrement;
import com.meltemex.dergilik.models.responses.ResponseLogin;
import com.meltemex.dergilik.network.NetworkLayer;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.TokenStore;
import com.meltemex.dergilik.utils.Utils;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import com.meltemex.dergilik.DergilikApplication;

public class AggrementActivity extends BaseActivity {
    DergilikApplication dergilikApplication = DergilikApplication.getContext();

    /**
     * Extra keys; MAGAZINE_ID and TAB_ID are reused when forwarding values to the next activity,
     * so the receiving activity sees the same keys.
     */
    private static final String CLASS_NAME = "className";
    private static final String TAB_ID = "tabid";
    private static final String AUTO_LOGIN = "auto_login";
    private static final String MAGAZINE_ID = "magazine";
    private static final String RESPONSE_LOGIN = "response";
    /**
     * newIntent never writes this extra, so gsmNo is set only when some other launcher adds it.
     */
    private static final String GSM_NO = "msisdn";

    /**
     * Package-private so other activities can read the same key; agreementNext stores tabId under
     * it when the target is DergiDetayActivity.
     */
    static final String ARTICLE_PAGE_NUMBER = "article_page_number";

    @Bind(R.id.tv_text)
    TextView tvText;
    @Bind(R.id.cb_kabul)
    CheckBox cbKabul;
    @Bind(R.id.tv_kabul_ediyorum)
    TextView tvKabulEdiyorum;

    private String gsmNo;

    /**
     * Read only when CLASS_NAME is present; newIntent never sets TAB_ID, so getInt leaves it at 0
     * unless another launcher adds it.
     */
    int tabId;

    /**
     * Supplies the agreement text, the token stored on accept and the isShowCategories switch;
     * kabulEdiyorum and agreementNext dereference it directly, so the activity expects it in the
     * extras.
     */
    ResponseLogin responseLogin;
    boolean isAnket;

    /**
     * Simple class name inside com.meltemex.dergilik.activities to open after accepting; null or
     * empty selects the default next screen.
     */
    String className;
    String magazineId;
    boolean autoLogin;

    Article article;

    /**
     * ResponseLogin goes in as a Serializable extra, which onCreate reads back with
     * getSerializable and a cast.
     */
    public static void newIntent(Context context, String className, String magazineId,
                                 ResponseLogin responseLogin, boolean autoLogin) {
        Intent intent = new Intent(context, AggrementActivity.class);
        intent.putExtra(CLASS_NAME, className);
        intent.putExtra(MAGAZINE_ID, magazineId);
        intent.putExtra(RESPONSE_LOGIN, responseLogin);
        intent.putExtra(AUTO_LOGIN, autoLogin);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_aggrement;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        leftMenu();
        ivToolbarRight.setVisibility(View.GONE);
        ivToolbarHeader.setVisibility(View.GONE);
        tvToolbarHeader.setText(getText(R.string.user_agreement_upper));
        // This sets the selected state, not the checked state, so the isChecked test below still
        // sees the checkbox's initial checked value.
        cbKabul.setSelected(true);
        Bundle bundle = getIntent().getExtras();

        // Class name, magazine id and auto-login are read together and only when a class name is
        // present; without one, autoLogin stays false and magazineId stays null.
        if (bundle != null && bundle.getString(CLASS_NAME) != null) {
            className = bundle.getString(CLASS_NAME);
            magazineId = bundle.getString(MAGAZINE_ID);
            autoLogin = bundle.getBoolean(AUTO_LOGIN);
        }
        if (bundle != null && bundle.getSerializable(RESPONSE_LOGIN) != null) {
            responseLogin = (ResponseLogin) bundle.getSerializable(RESPONSE_LOGIN);
        }
        if (responseLogin != null) {
            isAnket = responseLogin.isShowCategories();
            tvText.setText(responseLogin.getAgreementText());
        }

        // Dims the accept text to 0.4 opacity while unchecked; cbCheckBox restores full opacity
        // once checked.
        if (!cbKabul.isChecked()) {
            tvKabulEdiyorum.setAlpha((float) 0.4);
        }

        if (bundle != null) {
            if (bundle.getString(GSM_NO) != null) {

                gsmNo = bundle.getString(GSM_NO);
            }
        }
        // Uses the same class-name condition as above, so tabId and article are only filled for
        // launches that name a target activity.
        if (bundle != null) {
            if (bundle.getString(CLASS_NAME) != null) {
                tabId = bundle.getInt(TAB_ID);
                article = (Article) bundle.getSerializable("article");
            }
        }
        dergilikApplication.sendCustomDimensionAndMetric("Kullanım Koşulları", null);
    }

    /**
     * The back icon does not finish directly; it opens aggrementDialog so the user must choose
     * between staying and leaving logged out.
     */
    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                aggrementDialog(getContext(), getString(R.string.accept_agreement), getString(R.string.warning_upper), R.drawable.icon_modal_warning);
            }
        });
    }

    /**
     * Builds a modal dialog that neither an outside touch nor the back key can cancel, so only its
     * two buttons close it. tvHayir clears the token and cached profile and opens ArticleActivity.
     * tvEvet only dismisses the dialog, leaving the user on the agreement screen.
     */
    public void aggrementDialog(Context context, String message, String title, int icon) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_aggrement);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        TextView tvAciklama = (TextView) dialog.findViewById(R.id.tv_aciklama);
        ImageView ivIcon = (ImageView) dialog.findViewById(R.id.iv_icon);

        tvAciklama.setText(message);
        ivIcon.setImageResource(icon);
        TextView tvEvet = (TextView) dialog.findViewById(R.id.tv_evet);
        final TextView tvHayir = (TextView) dialog.findViewById(R.id.tv_hayir);
        tvEvet.setText(getString(R.string.dialog_agreement_2));
        tvHayir.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                TokenStore.getInstance(getContext()).clearAccessToken();
                SharedPrefUtils.getInstance().clearUserProfile();
                ArticleActivity.newIntent(getContext());
            }
        });
        tvHayir.setText(getString(R.string.dialog_agreement_1));
        tvEvet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Any exception from show is reported to Crashlytics instead of being propagated.
        try {
            dialog.show();
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
    }


    /**
     * A click listener runs after CompoundButton has toggled, so isChecked already holds the new
     * state: checked gives alpha 1, unchecked gives 0.4.
     */
    @OnClick(R.id.cb_kabul)
    public void cbCheckBox() {
        if (cbKabul.isChecked()) {
            tvKabulEdiyorum.setAlpha(1);

        } else if (!cbKabul.isChecked()) {
            tvKabulEdiyorum.setAlpha((float) 0.4);
        }
    }


    /**
     * Unchecked: shows an info dialog whose callback does nothing, and no request is made.
     * Checked: stores the login token in TokenStore before posting an Aggrement with ios set to
     * false.
     */
    @OnClick(R.id.tv_kabul_ediyorum)
    public void kabulEdiyorum() {
        if (!cbKabul.isChecked()) {
            Utils.warningDialog(getContext(), getString(R.string.check_box), getString(R.string.info), R.drawable.icon_modal_info, new Runnable() {
                @Override
                public void run() {
                }
            });
        } else {

            TokenStore.getInstance(getContext()).setAccessToken(responseLogin.getToken());
            showDialog();
            Aggrement aggrement = new Aggrement();
            aggrement.setIos(false);
            NetworkLayer.getMagazineApi().postAggrement(aggrement).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // The dialog opened by showDialog is dismissed on both response and failure
                    // before any branching.
                    dismissDialog();
                    if (response.isSuccessful()) {
                        // A cached profile skips the fetch and goes straight to ArticleActivity;
                        // otherwise the profile is fetched and cached before navigation.
                        if (SharedPrefUtils.getInstance().getUserProfile() == null) {
                            NetworkLayer.getMagazineApi().getProfile().enqueue(new Callback<Profile>() {
                                @Override
                                public void onResponse(Call<Profile> call, Response<Profile> response) {
                                    if (response.isSuccessful()) {
                                        Profile profile = response.body();
                                        SharedPrefUtils.getInstance().setUserProfile(profile);
                                        // With autoLogin, a WIFI result from get_network goes
                                        // straight to ArticleActivity, and any other value goes
                                        // through agreementNext.
                                        if (autoLogin) {
                                            if (Utils.get_network(getContext()).equals("WIFI")) {
                                                ArticleActivity.newIntent(getContext());
                                                finish();
                                            } else {
                                                agreementNext();
                                            }
                                        } else {
                                            // Without autoLogin the default target is
                                            // SplashActivity, replaced by className when one is
                                            // given. Example: className "DergiDetayActivity"
                                            // resolves
                                            // com.meltemex.dergilik.activities.DergiDetayActivity
                                            // and receives the magazine id with CLEAR_TOP.
                                            Class<?> nextActivity = SplashActivity.class;
                                            TokenStore.getInstance(getContext()).setAccessToken(responseLogin.getToken());
                                            Intent intent = new Intent(getContext(), nextActivity);
                                            if (className != null && !className.equals("")) {
                                                try {
                                                    Class<?> myClass = Class.forName("com.meltemex.dergilik.activities." + className);
                                                    intent = new Intent(getContext(), myClass);
                                                    intent.putExtra(MAGAZINE_ID, magazineId);
                                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                    startActivity(intent);
                                                } catch (ClassNotFoundException e) {
                                                    Crashlytics.logException(e);
                                                    startActivity(intent);
                                                }
                                                finish();
                                            } else {
                                                startActivity(intent);
                                                // finishAffinity needs API 16 and also closes the
                                                // activities below this one in the task; older
                                                // versions close only this activity.
                                                if (android.os.Build.VERSION.SDK_INT >= 16) {
                                                    finishAffinity();
                                                } else {
                                                    finish();
                                                }

                                            }
                                        }
                                    } else {
                                        restartLoggedOut();

                                    }
                                }

                                @Override
                                public void onFailure(Call<Profile> call, Throwable t) {
                                    restartLoggedOut();
                                }
                            });
                        } else {
                            ArticleActivity.newIntent(getContext());
                            finish();
                        }
                    } else {
                        // A rejected agreement post clears token and profile and opens
                        // ArticleActivity without finishing this activity.
                        TokenStore.getInstance(getContext()).clearAccessToken();
                        SharedPrefUtils.getInstance().clearUserProfile();
                        ArticleActivity.newIntent(getContext());

                    }
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    // A network failure clears the token stored at the start of kabulEdiyorum and
                    // navigates nowhere, so the user stays on this screen.
                    dismissDialog();
                    TokenStore.getInstance(getContext()).clearAccessToken();
                }
            });

        }

    }

    /**
     * A profile fetch that is rejected or fails reverts to the logged-out state and restarts at
     * ArticleActivity.
     */
    private void restartLoggedOut() {
        TokenStore.getInstance(getContext()).clearAccessToken();
        SharedPrefUtils.getInstance().clearUserProfile();
        ArticleActivity.newIntent(getContext());
        if (android.os.Build.VERSION.SDK_INT >= 16) {
            finishAffinity();
        } else {
            finish();
        }
    }

    /**
     * Called from kabulEdiyorum when autoLogin is set and the network is not WIFI. A null token is
     * reported to Crashlytics as a NullPointerException, the token is cleared and ArticleActivity
     * opens.
     */
    public void agreementNext() {

        if (responseLogin.getToken() == null) {
            Crashlytics.logException(new NullPointerException());
            TokenStore.getInstance(getContext()).clearAccessToken();
            ArticleActivity.newIntent(getContext());
        } else {
            // When categories are to be shown, the launch extras decide the target. A className
            // opens that activity with magazine id and article, otherwise ArticleActivity opens;
            // with no extras at all, ArticleActivity opens through newIntent.
            if (responseLogin.isShowCategories()) {
                Bundle extras = getIntent().getExtras();
                if (extras != null) {
                    Intent intent = new Intent(getContext(), ArticleActivity.class);
                    if (className != null && !className.equals("")) {
                        Class<?> myClass;
                        try {
                            myClass = Class.forName("com.meltemex.dergilik.activities." + className);
                            intent = new Intent(getContext(), myClass);
                            intent.putExtra(MAGAZINE_ID, magazineId);
                            // Example: NewspaperDetailActivity gets tabId under "tabid", while
                            // DergiDetayActivity gets the same value under ARTICLE_PAGE_NUMBER;
                            // any other class gets neither.
                            if (className.equals("NewspaperDetailActivity")) {
                                intent.putExtra(TAB_ID, tabId);
                            }
                            if(className.equals("DergiDetayActivity")){
                                intent.putExtra(ARTICLE_PAGE_NUMBER,tabId);
                            }
                            intent.putExtra("article", article);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        } catch (ClassNotFoundException e) {
                            Crashlytics.logException(e);
                            startActivity(intent);
                        }

                        // Sets SURVEYAUTOLOGIN to true in "myprefs" on every class-name path,
                        // whether or not the class lookup succeeded.
                        dergilikApplication.getSharedPreferences("myprefs", Context.MODE_PRIVATE).edit().putBoolean("SURVEYAUTOLOGIN", true).apply();
                        finish();
                    } else {
                        startActivity(intent);
                        finish();
                    }
                } else {
                    ArticleActivity.newIntent(getContext());
                    finish();
                }
            } else if (SharedPrefUtils.getInstance().getUserProfile() == null) {
                // Reached when categories are hidden and no profile is cached. A successful or a
                // rejected response both open ArticleActivity and finish, but only success caches
                // the profile and token.
                NetworkLayer.getMagazineApi().getProfile().enqueue(new Callback<Profile>() {
                    @Override
                    public void onResponse(Call<Profile> call, Response<Profile> response) {
                        if (response.isSuccessful()) {
                            Profile profile = response.body();
                            // Registers the profile's login number as the Obsalio user id before
                            // saving profile and token.
                            ObsalioUser user = new ObsalioUser();
                            user.setUserId(profile.getLoginNumber());
                            Obsalio.updateUser(user);
                            SharedPrefUtils.getInstance().setUserProfile(profile);
                            TokenStore.getInstance(getContext()).setAccessToken(responseLogin.getToken());
                            ArticleActivity.newIntent(getContext());
                            finish();
                        } else {
                            ArticleActivity.newIntent(getContext());
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<Profile> call, Throwable t) {
                    }
                });
            } else {
                ArticleActivity.newIntent(getContext());
                finish();
            }
        }
    }


}
