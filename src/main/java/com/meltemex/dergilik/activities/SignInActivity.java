/*
 * Sign-in welcome screen whose layout is bound with this activity as a variable, so the layout can
 * call onFastLoginClicked. The newIntent overloads carry the caller's class name and optional
 * magazine, tab and article ids. onCreate reads them only when a class name is present, and
 * onActivityResult passes them to loginManager. Fast login starts the MC_LOGIN flow. A result with
 * request code 888 either goes back or hands the DGResult to loginManager in SIGN_IN mode. Going
 * back from the task root opens MainActivity with tab 0.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.databinding.ActivitySignInBinding;
import com.sysabex.dssgate.DGLoginCoordinator;
import com.sysabex.dssgate.model.result.DGResult;

import unnamed.DergilikLogger;
import unnamed.LoginMode;
import com.meltemex.dergilik.enums.LoginType;

public class SignInActivity extends TTSBaseActivity {

    ActivitySignInBinding binding;
    String className;
    String magazineId;
    int tabId;
    int articleID;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySignInBinding.bind(getRootView());
        binding.setLifecycleOwner(this);
        binding.setSignInActivity(this);
        Bundle bundle = getIntent().getExtras();
        // Without a className nothing is read, leaving the ids null or 0; missing int extras also
        // read as 0.
        if (bundle != null && bundle.getString("className") != null) {
            className = bundle.getString("className");
            magazineId = bundle.getString("magazine");
            tabId = bundle.getInt("tabid");
            articleID = bundle.getInt("articleID");
        }
        DergilikApplication.getContext().sendCustomDimensionAndMetric("Login Welcome Page", null);
    }

    public void onFastLoginClicked() {
        loginManager.startLoginFlow(LoginType.MC_LOGIN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result of the DSS gate login screen
        if (requestCode == 888) {
            // Result codes other than cancelled and OK fall through without any action.
            if (resultCode == RESULT_CANCELED) {
                onBackPressed();
            } else if (resultCode == RESULT_OK) {
                DGResult dgResult = DGLoginCoordinator.getDGResult(data);
                // The caller's ids are given to loginManager before the result is handed over, so
                // handling that result can use them.
                loginManager.setLoginParameters(className, magazineId, articleID, tabId);
                loginManager.onDgResult(dgResult, LoginMode.SIGN_IN);
            }
        } else {
            // Request codes other than the gate's go to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        DergilikLogger.logDebug(getClass(), "Geri aksiyonu alındı.");
        // If sign-in was the only screen in its task, MainActivity is started so leaving sign-in
        // still ends on the main screen.
        if (isTaskRoot()){
            MainActivity.start(this, 0);
        }
    }

    /**
     * Each overload sets only the extras it takes; the class name must be among them for onCreate
     * to read any ids.
     */
    public static void newIntent(Context context, String className, String magazineId) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("magazine", magazineId);
        context.startActivity(intent);
    }

    public static void newIntent(Context context, String className, String magazineId, int tabID) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("magazine", magazineId);
        intent.putExtra("tabid", tabID);
        context.startActivity(intent);
    }

    public static void newIntent(Context context, String className) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("className", className);
        context.startActivity(intent);
    }

    public static void newIntent(Context context, String className, int tabID) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("tabid", tabID);
        context.startActivity(intent);
    }

    /**
     * Sends no extras, so every field keeps its default.
     */
    public static void newIntent(Context context) {
        context.startActivity(new Intent(context, SignInActivity.class));
    }

    /**
     * Carries an article id but no magazine id, so magazineId stays null after onCreate.
     */
    public static void newArticleIntent(Context context, String className, int articleID) {
        Intent intent = new Intent(context, SignInActivity.class);
        intent.putExtra("className", className);
        intent.putExtra("articleID", articleID);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    Context getContext() {
        return this;
    }
}
