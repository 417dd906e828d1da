/*
 * Builds a pager page holding a single ImageView, created in code, that Glide fills from a url
 * passed in the fragment's arguments. newInstance writes the url and onCreateView reads it back.
 */
package com.meltemex.dergilik.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meltemex.dergilik.R;

/**
 * One page of the clip pager (CropyViewPagerAdapter): the clip's image, whole, on the page.
 */
public class CropyViewPagerFragment extends Fragment {

    private static final String URL = "url";

    public static CropyViewPagerFragment newInstance(String url) {
        CropyViewPagerFragment fragment = new CropyViewPagerFragment();
        Bundle args = new Bundle();
        args.putString(URL, url);
        // Arguments are kept and restored when the system recreates the fragment, so the url is
        // still there then.
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView ivCropy = new ImageView(getContext());
        ivCropy.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Without arguments the url is null and is handed to Glide as is.
        String url = getArguments() != null ? getArguments().getString(URL) : null;
        Glide.with(this).load(url)
                .apply(new RequestOptions().placeholder(R.color.dark_purple).error(R.color.dark_purple))
                .into(ivCropy);
        return ivCropy;
    }
}
