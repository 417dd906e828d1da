/*
 * Pages through a list of Cropy items passed in by newIntent, opening at a given index. onCreate
 * reads the index and list from the extras and sets the toolbar title and back button. It then
 * builds a CropyViewPagerAdapter over the list, ties a LinePageIndicator to the pager and finally
 * jumps to the starting page.
 */
package com.meltemex.dergilik.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.CropyViewPagerAdapter;
import unnamed.DergilikLogger;
import com.meltemex.dergilik.models.Cropy;
import com.viewpagerindicator.LinePageIndicator;
import com.viewpagerindicator.PageIndicator;

import java.util.ArrayList;

public class CropyViewPagerActivity extends BaseActivity {


    /**
     * Extras keys shared by newIntent and onCreate.
     */
    private static final String POSITION = "position";
    private static final String CROPIES = "cropies";

    private int position;
    ArrayList<Cropy> cropies;

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.indicator)
    LinePageIndicator indicator;
    /**
     * These are looked up with findViewById on the same ids ButterKnife binds into viewpager and
     * indicator, so each pair refers to the same view.
     */
    ViewPager mPager;
    PageIndicator mIndicator;


    public static void newIntent(Context context, int position, ArrayList<Cropy> cropies) {
        Intent intent = new Intent(context, CropyViewPagerActivity.class);
        intent.putExtra(POSITION, position);
        intent.putExtra(CROPIES, cropies);
        context.startActivity(intent);
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_cropy_view_pager;
    }

    @Override
    Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // putExtra(int) stores a boxed Integer, which getSerializable returns, so this only tests
        // that the key is present. Without it position stays 0.
        if (bundle != null && bundle.getSerializable(POSITION) != null)
            position = bundle.getInt(POSITION);

        // A missing list leaves cropies null, and it is handed to the adapter as is.
        if (bundle != null && bundle.getSerializable(CROPIES) != null)
            cropies = (ArrayList<Cropy>) bundle.getSerializable(CROPIES);

        ivToolbarHeader.setVisibility(View.GONE);
        tvToolbarHeader.setText(getString(R.string.benimkiler_tab_5));
        leftMenu();

        //**view pager adapter create**//
        CropyViewPagerAdapter mAdapter = new CropyViewPagerAdapter(getContext(), getSupportFragmentManager(), cropies);

        //**view pager**//
        mPager = (ViewPager) findViewById(R.id.viewpager);
        // Keeps one page on each side of the current one alive.
        mPager.setOffscreenPageLimit(1);
        mPager.setAdapter(mAdapter);

        //**indicator**//
        mIndicator = (LinePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);

        // Runs after the indicator is attached so the indicator follows the jump. ViewPager clamps
        // the index to the adapter's range; with 5 items, a position of 8 shows the last page.
        mPager.setCurrentItem(position);
    }

    /**
     * Sets the toolbar's left icon to a back arrow that logs and finishes the activity.
     */
    public void leftMenu() {
        ivToolbarLeft.setImageResource(R.drawable.icon_ustbar_back);
        ivToolbarLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DergilikLogger.logDebug("CropyViewPagerActivity - leftMenu - Geri Butonu Tiklandi. ");
                finish();
            }
        });
    }
}
