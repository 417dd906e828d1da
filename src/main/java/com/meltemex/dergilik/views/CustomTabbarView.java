/*
 * A five-tab bottom bar: article, magazine, newspaper, "benim" and book. The constructor inflates
 * custom_tabbar_item into this frame, binds the children and shows the book row only when the
 * isBookTab boolean resource is true. Each click handler compares the simple class name of the
 * constructing context with the destination activity's name. When they differ, it highlights that
 * tab through setViewType and opens the activity. setViewType stores the status and repaints all
 * five icons and labels, so exactly one known tab is shown as active.
 */
package com.meltemex.dergilik.views;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.ArticleActivity;
import com.meltemex.dergilik.activities.BenimkilerActivity;
import com.meltemex.dergilik.activities.BookActivity;
import com.meltemex.dergilik.activities.DergilerActivity;
import com.meltemex.dergilik.activities.NewspapersActivity;

/**
 * The only constructor takes (Context, AttributeSet), so the view is expected to be created from
 * an XML layout.
 */
public class CustomTabbarView extends FrameLayout {
    /**
     * These fields are filled by the generated binder during ButterKnife.bind in the constructor
     * and are non-null from then on.
     */
    @Bind(R.id.iv_makale_button)
    ImageView ivMakeleButton;
    @Bind(R.id.iv_dergi_button)
    ImageView ivDergiButton;
    @Bind(R.id.iv_gazete_button)
    ImageView ivGazeteButton;
    @Bind(R.id.iv_benimkiler_button)
    ImageView ivBenimkilerButton;
    @Bind(R.id.iv_kullanici_button)
    ImageView ivKullanıcıButton;

    @Bind(R.id.tv_makale)
    TextView tvMakale;
    @Bind(R.id.tv_dergi)
    TextView tvDergi;
    @Bind(R.id.tv_gazete)
    TextView tvGazete;
    @Bind(R.id.tv_benim)
    TextView tvBenim;
    @Bind(R.id.tv_kullanici)
    TextView tvKullanici;

    @Bind(R.id.ll_kullanici)
    LinearLayout llKullanici;

    /**
     * The status codes used by setViewType, which is also called from outside this class since it
     * is public.
     */
    public static final int STATUS_MAKALE = 1;
    public static final int STATUS_DERGI = 2;
    public static final int STATUS_GAZETE = 3;
    public static final int STATUS_BENIM = 4;
    public static final int STATUS_BOOK = 5;
    /**
     * Holds the last value passed to setViewType and is 0 until the first call, which matches no
     * tab.
     */
    int status;

    private DergilikApplication dergilikApplication;

    public CustomTabbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        context_ = context;

        // Inflating with this as the root attaches the layout's children directly to the frame.
        // The binding on the next line depends on those children already existing.
        LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.custom_tabbar_item, this);
        ButterKnife.bind(this);

        // The isBookTab resource controls the book row. When it is false the row is GONE and takes
        // no space.
        llKullanici.setVisibility(context_.getResources().getBoolean(R.bool.isBookTab) ? VISIBLE : GONE);

        // The cast requires the application class to be DergilikApplication. The cached instance
        // supplies the auth key that clickBenimButton checks.
        dergilikApplication = (DergilikApplication) context_.getApplicationContext();
    }

    /**
     * Clicking the tab for the activity that is already showing does nothing. The check compares
     * simple class names, so any context class named "ArticleActivity" counts as a match.
     */
    @OnClick(R.id.ll_makale)
    public void clickMakaleButton() {
        if (!context_.getClass().getSimpleName().equals("ArticleActivity")) {
            setViewType(STATUS_MAKALE);
            // getContext() returns the same context that was stored in context_.
            ArticleActivity.newIntentTabbar(getContext());
        }
    }

    @OnClick(R.id.ll_dergi)
    public void clickDergiButton() {
        if (!context_.getClass().getSimpleName().equals("DergilerActivity")) {
            setViewType(STATUS_DERGI);
            DergilerActivity.newIntent(context_);
        }
    }

    @OnClick(R.id.ll_gazete)
    public void clickGazeteButton() {
        if (!context_.getClass().getSimpleName().equals("NewspapersActivity")) {
            setViewType(STATUS_GAZETE);
            NewspapersActivity.newIntent(context_);
        }
    }

    @OnClick(R.id.ll_benim)
    public void clickBenimButton() {
        // The tab is highlighted only when an auth key is present, but BenimkilerActivity is
        // opened either way. Without a key, the previously highlighted tab stays active.
        if (!context_.getClass().getSimpleName().equals("BenimkilerActivity")) {
            if (!TextUtils.isEmpty(dergilikApplication.getAuthKey())) {
                setViewType(STATUS_BENIM);
            }

            BenimkilerActivity.newIntent(context_);
        }
    }

    @OnClick(R.id.ll_kullanici)
    public void clickKullaniciButton() {
        // This handler starts BookActivity directly with an explicit intent and no new-task flag,
        // so context_ is expected to be an Activity.
        if (!context_.getClass().getSimpleName().equals("BookActivity")) {
            setViewType(STATUS_BOOK);
            Intent intent = new Intent(context_, BookActivity.class);
            context_.startActivity(intent);
        }
    }

    public int getViewType() {
        return status;
    }

    /**
     * status is stored before the switch, even for a value that matches no case. Because there is
     * no default branch, such a value leaves the icons and colours unchanged. Each case sets all
     * five icons and label colours, so the previous highlight is always cleared. For example,
     * setViewType(3) shows the active newspaper icon and a blue tvGazete, with the other four
     * grey.
     */
    public void setViewType(int status_) {
        status = status_;
        switch (status) {
            case STATUS_MAKALE:
                ivMakeleButton.setImageResource(R.drawable.ic_tabbar_anasayfa_active);
                ivDergiButton.setImageResource(R.drawable.ic_tabbar_dergi);
                ivGazeteButton.setImageResource(R.drawable.ic_tabbar_gazete);
                ivBenimkilerButton.setImageResource(R.drawable.ic_tabbar_benimkiler);
                ivKullanıcıButton.setImageResource(R.drawable.book_inactive);

                tvMakale.setTextColor(getResources().getColor(R.color.tabbar_text_blue));
                tvDergi.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvGazete.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvBenim.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvKullanici.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                break;
            case STATUS_DERGI:
                ivMakeleButton.setImageResource(R.drawable.ic_tabbar_anasayfa);
                ivDergiButton.setImageResource(R.drawable.ic_tabbar_dergi_active);
                ivGazeteButton.setImageResource(R.drawable.ic_tabbar_gazete);
                ivBenimkilerButton.setImageResource(R.drawable.ic_tabbar_benimkiler);
                ivKullanıcıButton.setImageResource(R.drawable.book_inactive);

                tvMakale.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvDergi.setTextColor(getResources().getColor(R.color.tabbar_text_blue));
                tvGazete.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvBenim.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvKullanici.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                break;
            case STATUS_GAZETE:
                ivMakeleButton.setImageResource(R.drawable.ic_tabbar_anasayfa);
                ivDergiButton.setImageResource(R.drawable.ic_tabbar_dergi);
                ivGazeteButton.setImageResource(R.drawable.ic_tabbar_gazete_active);
                ivBenimkilerButton.setImageResource(R.drawable.ic_tabbar_benimkiler);
                ivKullanıcıButton.setImageResource(R.drawable.book_inactive);

                tvMakale.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvDergi.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvGazete.setTextColor(getResources().getColor(R.color.tabbar_text_blue));
                tvBenim.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvKullanici.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                break;
            case STATUS_BENIM:
                ivMakeleButton.setImageResource(R.drawable.ic_tabbar_anasayfa);
                ivDergiButton.setImageResource(R.drawable.ic_tabbar_dergi);
                ivGazeteButton.setImageResource(R.drawable.ic_tabbar_gazete);
                ivBenimkilerButton.setImageResource(R.drawable.ic_tabbar_benimkiler_active);
                ivKullanıcıButton.setImageResource(R.drawable.book_inactive);

                tvMakale.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvDergi.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvGazete.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvBenim.setTextColor(getResources().getColor(R.color.tabbar_text_blue));
                tvKullanici.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                break;
            // The book tab uses the book_active and book_inactive drawables instead of the
            // ic_tabbar_* set. The other four cases all give it book_inactive.
            case STATUS_BOOK:
                ivMakeleButton.setImageResource(R.drawable.ic_tabbar_anasayfa);
                ivDergiButton.setImageResource(R.drawable.ic_tabbar_dergi);
                ivGazeteButton.setImageResource(R.drawable.ic_tabbar_gazete);
                ivBenimkilerButton.setImageResource(R.drawable.ic_tabbar_benimkiler);
                ivKullanıcıButton.setImageResource(R.drawable.book_active);

                tvMakale.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvDergi.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvGazete.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvBenim.setTextColor(getResources().getColor(R.color.tabbar_text_grey));
                tvKullanici.setTextColor(getResources().getColor(R.color.tabbar_text_blue));
                break;
        }
    }

    /**
     * This field initializer runs before the constructor body, so the assignment of context_ in
     * the constructor is not overwritten.
     */
    private Context context_ = null;
}
