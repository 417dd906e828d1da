package com.pspdfkit.configuration.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.EnumSet;

import unnamed.e80;
import unnamed.v70;
import unnamed.w70;
import unnamed.x70;
import unnamed.y70;

/**
 * Stand-in for the PDF SDK (not served by any registry): the settings a PdfActivity opens with,
 * made by the builder a_2. The stand-in pages horizontally, one page (or spread) at a time, fitted
 * to the screen, and shows a scrollable thumbnail bar; settings that would choose otherwise or
 * switch on features the stand-in lacks change nothing.
 */
public final class PdfActivityConfiguration implements Parcelable {

    private final String title;
    private final int page;
    private final int backgroundColor;
    private final w70 layoutMode;

    private PdfActivityConfiguration(String title, int page, int backgroundColor, w70 layoutMode) {
        this.title = title;
        this.page = page;
        this.backgroundColor = backgroundColor;
        this.layoutMode = layoutMode;
    }

    /** Title shown in the toolbar; null for none. */
    public String getTitle() {
        return title;
    }

    /** Index of the page shown first. */
    public int getPage() {
        return page;
    }

    /** Colour behind the pages. */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public w70 getLayoutMode() {
        return layoutMode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeInt(page);
        dest.writeInt(backgroundColor);
        dest.writeString(layoutMode.name());
    }

    public static final Creator<PdfActivityConfiguration> CREATOR = new Creator<PdfActivityConfiguration>() {
        @Override
        public PdfActivityConfiguration createFromParcel(Parcel in) {
            return new PdfActivityConfiguration(in.readString(), in.readInt(), in.readInt(),
                    w70.valueOf(in.readString()));
        }

        @Override
        public PdfActivityConfiguration[] newArray(int size) {
            return new PdfActivityConfiguration[size];
        }
    };

    /**
     * Builder. The no-argument switches and the boolean options turn off or on SDK features
     * (search, outline, annotations, printing and the like) that the stand-in does not have, so
     * they change nothing.
     */
    public static final class a_2 {

        private String title;
        private int page;
        private int backgroundColor = Color.rgb(0xE0, 0xE0, 0xE0);
        private w70 layoutMode = w70.SINGLE;

        public a_2(Context context) {
        }

        /** Colour behind the pages. */
        public a_2 a(int color) {
            backgroundColor = color;
            return this;
        }

        public PdfActivityConfiguration b() {
            return new PdfActivityConfiguration(title, page, backgroundColor, layoutMode);
        }

        public a_2 d() {
            return this;
        }

        public a_2 e() {
            return this;
        }

        public a_2 g() {
            return this;
        }

        public a_2 h() {
            return this;
        }

        public a_2 i() {
            return this;
        }

        public a_2 j() {
            return this;
        }

        public a_2 k() {
            return this;
        }

        public a_2 l(boolean enabled) {
            return this;
        }

        /** Fit mode; the stand-in always fits the page to the screen. */
        public a_2 m(v70 fitMode) {
            return this;
        }

        public a_2 n() {
            return this;
        }

        public a_2 o() {
            return this;
        }

        /** One page or two side by side. */
        public a_2 p(w70 layoutMode) {
            this.layoutMode = layoutMode;
            return this;
        }

        /** Index of the page shown first. */
        public a_2 q(int pageIndex) {
            page = pageIndex;
            return this;
        }

        /** Scroll direction; the stand-in always pages horizontally. */
        public a_2 r(x70 direction) {
            return this;
        }

        /** Scroll mode; the stand-in always snaps per page. */
        public a_2 s(y70 mode) {
            return this;
        }

        /** Sharing features; the stand-in shares nothing. */
        public a_2 t(EnumSet<e80> features) {
            return this;
        }

        public a_2 u(boolean enabled) {
            return this;
        }

        /** Thumbnail bar mode; the stand-in's bar always scrolls. */
        public a_2 w(b mode) {
            return this;
        }

        public a_2 x(boolean enabled) {
            return this;
        }

        /** Title shown in the toolbar. */
        public a_2 z(String title) {
            this.title = title;
            return this;
        }
    }
}
