/*
 * Shows the subscription login screen, with a description text, an underlined password-login link
 * and a mobile-connect button. Both buttons hand the login off to the host activity, which must
 * implement AboneliklerGirisFragmentListener. Views are bound in onCreateView and released in
 * onDestroyView.
 */
package com.meltemex.dergilik.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.views.BrandonRegularTextView;

public class AboneliklerGirisFragment extends Fragment {
    AboneliklerGirisFragmentListener listener;
    BaseActivity baseActivity;
    @Bind(R.id.tv_metin)
    TextView tvMetin;
    @Bind(R.id.tv_login_with_password)
    BrandonRegularTextView tvLoginWithPassword;
    @Bind(R.id.rl_mobile_connect)
    RelativeLayout rlMobileConnect;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Callbacks the host implements to run the login; the int argument is a fragment type value,
     * which this screen always passes as 1.
     */
    public interface AboneliklerGirisFragmentListener {

        void loginSdkQuickLogin(int aboneliklerFragmentType);

        void loginSdkNormalLogin(int aboneliklerFragmentType);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (AboneliklerGirisFragmentListener) context;
        } catch (ClassCastException e) {
            // A host that does not implement the listener fails at attach time, with only the
            // context's string as the message.
            throw new ClassCastException(context.toString());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abonelikler_giris, container, false);
        ButterKnife.bind(this, view);
        baseActivity = (BaseActivity) getActivity();
        // Must run after ButterKnife.bind, since it writes into tvLoginWithPassword.
        underlineThelogin();
        tvMetin.setText(getContext().getResources().getString(R.string.subscription_login));
        return view;
    }

    private void underlineThelogin() {
        SpannableString content = new SpannableString(getString(R.string.login_with_password));
        // The span runs from 0 to the full length, so the whole login text is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvLoginWithPassword.setText(content);
    }

    @OnClick({R.id.tv_login_with_password, R.id.rl_mobile_connect})
    public void onViewClicked(View view) {
        // The password text calls loginSdkNormalLogin and the mobile-connect layout calls
        // loginSdkQuickLogin, each with 1; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_login_with_password:
                listener.loginSdkNormalLogin(1);
                break;
            case R.id.rl_mobile_connect:
                listener.loginSdkQuickLogin(1);
                break;
        }
    }
}
