// Stand-in for the CoverFlow library (not served by any registry): pages beside the current one shrink, giving a cover-flow look.
package me.crosswall.lib.coverflow;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

public final class CoverFlow {

    private final float scaleValue;
    private final float spaceSize;

    private CoverFlow(Builder builder) {
        this.scaleValue = builder.scaleValue;
        this.spaceSize = builder.spaceSize;
        ViewPager pager = builder.viewPager;
        if (pager == null) {
            throw new IllegalArgumentException("CoverFlow needs a ViewPager; call with(..) first");
        }
        pager.setPageMargin(builder.pagerMargin);
        pager.setPageTransformer(false, this::transformPage);
    }

    /** A page one step away from the centre is drawn {@code scaleValue} smaller and pulled in by the space size. */
    private void transformPage(View page, float position) {
        float distance = Math.min(Math.abs(position), 1f);
        float scale = 1f - scaleValue * distance;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setTranslationX(position < 0 ? spaceSize * distance : -spaceSize * distance);
    }

    public static final class Builder {

        private ViewPager viewPager;
        private float scaleValue;
        private int pagerMargin;
        private float spaceSize;

        public Builder with(ViewPager pager) {
            viewPager = pager;
            return this;
        }

        /** How much smaller the side pages are, 0..1. */
        public Builder scale(float scale) {
            scaleValue = scale;
            return this;
        }

        /** Gap between pages in pixels. */
        public Builder pagerMargin(int margin) {
            pagerMargin = margin;
            return this;
        }

        /** Pixels the side pages are pulled towards the centre. */
        public Builder spaceSize(int space) {
            spaceSize = space;
            return this;
        }

        public CoverFlow build() {
            return new CoverFlow(this);
        }
    }
}
