/*
 * Shows the login choices on the settings screen and hands each choice to the hosting activity.
 * onAttach requires the activity to implement the listener interface. onCreateView inflates the
 * layout, binds the views through the generated binder and sets the texts. onViewClicked maps the
 * tapped view to one of the two login calls, and onDestroyView unbinds so the view fields do not
 * outlive the view.
 */
package com.meltemex.dergilik.fragments;

import android.content.Context;
import android.os.Bundle;
import androidx.annotation.Nullable;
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

public  class AyarlarGirisFragment extends Fragment{
    @Bind(R.id.tv_metin)
    TextView tvMetin;
    @Bind(R.id.tv_login_with_password)
    BrandonRegularTextView tvLoginWithPassword;
    @Bind(R.id.rl_mobile_connect)
    RelativeLayout rlMobileConnect;
    BaseActivity baseActivity;

    public interface AyarlarGirisFragmentListener{
        void loginSdkQuickLogin(int position) ;
        void loginSdkNormalLogin(int position);
    }
    AyarlarGirisFragmentListener listener;


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener fails here at attach time rather than on the
        // first click; the rethrown exception carries only the context's text.
        try {
            listener = (AyarlarGirisFragmentListener)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString());
        }

    }
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_abonelikler_giris, container, false);
        ButterKnife.bind(this, view);
        baseActivity = (BaseActivity) getActivity();
        // Must run after ButterKnife.bind, since it writes to tvLoginWithPassword, which is null
        // until then.
        underlineThelogin();
        tvMetin.setText(getString(R.string.login_settings));
        return view;

    }

    private void underlineThelogin() {
        SpannableString content = new SpannableString(getString(R.string.login_with_password));
        // The span covers index 0 up to the string's length, so the whole label is underlined.
        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
        tvLoginWithPassword.setText(content);

    }


    @OnClick({R.id.tv_login_with_password, R.id.rl_mobile_connect})
    public void onViewClicked(View view) {
        // Both paths pass position 0; a click on any other id falls through the switch and does
        // nothing.
        switch (view.getId()) {
            case R.id.rl_mobile_connect:
                listener.loginSdkQuickLogin(0);
                break;
            case R.id.tv_login_with_password:
                listener.loginSdkNormalLogin(0);
                break;
        }
    }
}
