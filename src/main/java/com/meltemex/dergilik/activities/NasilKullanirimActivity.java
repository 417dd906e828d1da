/*
 * Shows a four-page tutorial in a ViewPager with a page indicator. Through
 * ApplicationLoginProvider it returns the login response that newIntent put in the intent. The
 * close button opens MainActivity and finishes this screen. Each time the screen starts, onStart
 * sends a help event with the section "HowToUse".
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.NasilKullanirimPagerAdapter;
import com.meltemex.dergilik.databinding.ActivityNasilKullanirimBinding;
import com.meltemex.dergilik.events.Help;
import com.meltemex.dergilik.fragments.ImageFragment;
import com.meltemex.dergilik.listeners.ApplicationLoginProvider;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.models.Tutorial;
import com.meltemex.dergilik.models.responses.ResponseLogin;
import com.meltemex.dergilik.network.ObsalioUserSync;

public class NasilKullanirimActivity extends BaseActivity implements ApplicationLoginProvider {

    /**
     * Extra key written by newIntent and read back in onCreate.
     */
    private static final String RESPONSE_LOGIN = "responseLogin";
    NasilKullanirimPagerAdapter pagerAdapter;
    ResponseLogin responseLogin;
    private ActivityNasilKullanirimBinding binding;

    @Override
    int getLayoutId() {
        return R.layout.activity_nasil_kullanirim;
    }

    /**
     * Returns true because onCreate inflates its own binding and calls setContentView itself.
     */
    @Override
    public boolean disableSetContentView() {
        return true;
    }

    @Override
    Context getContext() {
        return NasilKullanirimActivity.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityNasilKullanirimBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.ivEsc.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                MainActivity.start(NasilKullanirimActivity.this, 0);
                // closed, the pages do not stay behind the home screen
                finish();
            }
        });
        DergilikApplication.getContext()
                .sendCustomDimensionAndMetric("Tutorial", null);
        // This is null when the screen is launched without the extra, and getResponseLogin then
        // returns null.
        responseLogin = (ResponseLogin) getIntent().getSerializableExtra(RESPONSE_LOGIN);
        pagerAdapter = new NasilKullanirimPagerAdapter(getSupportFragmentManager());

        // The fragments are added before the adapter is set on the pager, and the indicator is
        // attached only after that.
        initTutorial();

        binding.viewPager.setAdapter(pagerAdapter);
        binding.indicator.setViewPager(binding.viewPager);
    }


    /**
     * The order of the addFragment calls sets the page order. Each page is built from a number and
     * the subheader and text string resources.
     */
    private void initTutorial() {
        pagerAdapter.addFragment(ImageFragment.newInstance(new Tutorial(1, R.string.tut_subheader_1, R.string.tut_text_1)));
        pagerAdapter.addFragment(ImageFragment.newInstance(new Tutorial(2, R.string.tut_subheader_2, R.string.tut_text_2)));
        pagerAdapter.addFragment(ImageFragment.newInstance(new Tutorial(3, R.string.tut_subheader_3, R.string.tut_text_3)));
        pagerAdapter.addFragment(ImageFragment.newInstance(new Tutorial(4, R.string.tut_subheader_4, R.string.tut_text_4)));
    }

    public static void newIntent(Context context, ResponseLogin responseLogin) {
        Intent intent = new Intent(context, NasilKullanirimActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity be called from a context that is not an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(RESPONSE_LOGIN, responseLogin);
        context.startActivity(intent);
    }

    /**
     * onStart runs every time the screen becomes visible again, so the event is sent on each
     * return, not just once.
     */
    @Override
    protected void onStart() {
        super.onStart();
        sendEvent();
    }

    private void sendEvent() {
        Help event = new Help();
        event.setSection("HowToUse");
        ObsalioUserSync.sendObsalioEvent(event);
    }

    @Override
    public ResponseLogin getResponseLogin() {
        return responseLogin;
    }

    @Override
    public DergilikApplication getDergilikApplication() {
        // Returns the shared application object rather than this activity.
        return DergilikApplication.getContext();
    }
}
