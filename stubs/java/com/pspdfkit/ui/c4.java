package com.pspdfkit.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.providers.a_2;

/**
 * Stand-in for the PDF SDK (not served by any registry): builds the Intent that starts a
 * PdfActivity (or a subclass) on a document from a data provider.
 */
public final class c4 {

    private final Context context;
    private final a_2 provider;
    private Class<? extends PdfActivity> activityClass = PdfActivity.class;
    private PdfActivityConfiguration configuration;

    private c4(Context context, a_2 provider) {
        this.context = context;
        this.provider = provider;
    }

    /** The provider travels in the Intent, so it must be Parcelable. */
    public static c4 h(Context context, a_2 provider) {
        if (!(provider instanceof Parcelable)) {
            throw new IllegalArgumentException("a data provider put in an Intent must be Parcelable");
        }
        return new c4(context, provider);
    }

    /** The activity to start. */
    public c4 e(Class<? extends PdfActivity> activityClass) {
        this.activityClass = activityClass;
        return this;
    }

    public c4 g(PdfActivityConfiguration configuration) {
        this.configuration = configuration;
        return this;
    }

    public Intent f() {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(PdfActivity.EXTRA_DATA_PROVIDER, (Parcelable) provider);
        if (configuration != null) {
            intent.putExtra(PdfActivity.EXTRA_CONFIGURATION, configuration);
        }
        return intent;
    }
}
