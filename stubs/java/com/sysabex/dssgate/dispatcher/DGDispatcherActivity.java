package com.sysabex.dssgate.dispatcher;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sysabex.dssgate.DGLoginCoordinator;
import com.sysabex.dssgate.model.result.DGResult;
import com.sysabex.dssgate.model.result.DGResultType;

/**
 * Stand-in for the DSS Gate sign-in SDK (not served by any registry): the login activity that
 * DGLoginCoordinator.startForLogin starts for result. An auto login answers at once with the
 * remembered account (or DGLoginCoordinator.DEFAULT_ACCOUNT) and shows nothing; a user login
 * shows a form (in Turkish, like the app) with one account field, "Giriş" and "Vazgeç". Cancel and back return
 * ERROR_USER_QUIT. Every answer comes back with RESULT_OK; read it with getDGResult.
 */
public class DGDispatcherActivity extends Activity {

    public static final String EXTRA_AUTO_LOGIN = "com.sysabex.dssgate.AUTO_LOGIN";

    private EditText accountField;
    private TextView errorView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra(EXTRA_AUTO_LOGIN, false)) {
            String account = DGLoginCoordinator.rememberedAccount(this);
            finishWith(DGLoginCoordinator.signIn(this, account != null ? account : DGLoginCoordinator.DEFAULT_ACCOUNT));
            return;
        }
        setContentView(buildForm());
        if (savedInstanceState == null) {
            String remembered = DGLoginCoordinator.rememberedAccount(this);
            if (remembered != null) {
                accountField.setText(remembered);
            }
        }
    }

    private View buildForm() {
        int pad = dp(24);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        root.setBackgroundColor(Color.WHITE);

        TextView title = new TextView(this);
        title.setText("Hesabınla giriş yap");
        title.setTextColor(Color.rgb(33, 33, 33));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        root.addView(title);

        accountField = new EditText(this);
        // A fixed id lets the field keep its text across recreation.
        accountField.setId(android.R.id.edit);
        accountField.setHint("Hesap adı");
        accountField.setSingleLine(true);
        accountField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        accountField.setTextColor(Color.rgb(33, 33, 33));
        accountField.setHintTextColor(Color.rgb(117, 117, 117));
        root.addView(accountField);

        errorView = new TextView(this);
        errorView.setText("Geçerli bir hesap adı gir (harf, rakam, . _ @ + -)");
        errorView.setTextColor(Color.rgb(183, 28, 28));
        errorView.setVisibility(View.GONE);
        root.addView(errorView);

        Button signIn = new Button(this);
        signIn.setText("Giriş");
        signIn.setOnClickListener(v -> onSignInClicked());
        root.addView(signIn);

        Button cancel = new Button(this);
        cancel.setText("Vazgeç");
        cancel.setOnClickListener(v -> quit());
        root.addView(cancel);
        return root;
    }

    private void onSignInClicked() {
        String account = accountField.getText().toString().trim();
        if (!DGLoginCoordinator.ACCOUNT_PATTERN.matcher(account).matches()) {
            errorView.setVisibility(View.VISIBLE);
            return;
        }
        finishWith(DGLoginCoordinator.signIn(this, account));
    }

    @Override
    public void onBackPressed() {
        quit();
    }

    private void quit() {
        finishWith(new DGResult(DGResultType.ERROR_USER_QUIT, null, null));
    }

    private void finishWith(DGResult result) {
        setResult(RESULT_OK, DGLoginCoordinator.toIntent(result));
        finish();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
