/*
 * Shows a five-column grid of share targets for a text, an optional image URI and an optional
 * title, and sends a tapped target to its app, a story share, the clipboard or the system chooser.
 * newIntent packs the arguments as extras and init reads them back. init then rebuilds appList
 * from a fixed catalogue via setList, and getShareList marks which entries have an installed app
 * that answers a plain-text ACTION_SEND. Entries with no such app are removed before the list
 * reaches ShareAdapter. appList is shared state: setList must run before getShareList, which
 * attaches intents, appends the copy and more entries and filters the list in place.
 */
package com.meltemex.dergilik.activities;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.databinding.ActivityCustomShareBinding;
import com.meltemex.dergilik.databinding.ItemCustomShareBinding;
import com.meltemex.dergilik.models.analytics.AnalyticsList;
import com.meltemex.dergilik.utils.ShareUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class CustomShareActivity extends AppCompatActivity {
    /**
     * Parsed back from the URI extra string; init resets it to null first, so an image from an
     * earlier share does not carry over to one without an image.
     */
    private Uri uri = null;
    /**
     * Extra keys written by newIntent and read by init; both sides must use the same keys.
     */
    private static final String SHARE_TEXT = "shareText";
    private static final String URI = "uri";
    private static final String TITLE = "title";
    private static final String FILECHILD = "fileChild";
    private static final String ANALYTICS_LIST = "analyticsList";

    private AnalyticsList analyticsList;
    private String title;
    private String shareText;
    private String fileChild;
    private ActivityCustomShareBinding binding;

    /**
     * One grid cell: the label and icon shown, the package it stands for, the intent fired on tap,
     * and whether an installed app was matched to it.
     */
    class ShareItem {
        private String label;
        private int iconRes;
        private String packageName;
        private Intent intent;
        /**
         * Starts false; only entries that getShareList marks true survive its final filter.
         */
        private boolean available = false;

        public ShareItem(String label, int iconRes, String packageName) {
            this.label = label;
            this.iconRes = iconRes;
            this.packageName = packageName;
        }

        public int getIconRes() {
            return iconRes;
        }

        public String getLabel() {
            return label;
        }

        public Intent getIntent() {
            return intent;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setIntent(Intent intent) {
            this.intent = intent;
        }

        /**
         * Used for the copy and more entries, which are added already available and with an empty
         * package, after package matching has finished.
         */
        public ShareItem(String label, int iconRes, String packageName, Intent intent, boolean available) {
            this.label = label;
            this.iconRes = iconRes;
            this.packageName = packageName;
            this.intent = intent;
            this.available = available;
        }
    }

    /**
     * setList replaces this on every init, and getShareList returns this same list to the adapter.
     */
    private List<ShareItem> appList = new ArrayList<>();

    class ShareAdapter extends RecyclerView.Adapter<ShareAdapter.ShareViewHolder> {
        private Context context;
        private List<ShareItem> items;

        public ShareAdapter(Context context, List<ShareItem> items) {
            this.context = context;
            this.items = items;
        }

        class ShareViewHolder extends RecyclerView.ViewHolder {

            private ItemCustomShareBinding binding;

            public ShareViewHolder(ItemCustomShareBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }

            /**
             * The activity finishes whichever branch runs. Story is matched by label before the
             * intent check because getShareList also gives it its package's intent, yet it must go
             * through ShareUtils. A null intent can only be the copy-link entry, since catalogue
             * entries are marked available only after their intent is set.
             */
            private void onItemClick(ShareItem item, View view) {
                finish();
                if (item.getLabel().equalsIgnoreCase("Story")) {
                    prepareStoryShare();
                } else if (item.getIntent() == null) {
                    copyText();
                } else {
                    context.startActivity(item.getIntent());
                }
            }

            public void bind(ShareItem item, int position) {
                itemView.setOnClickListener(view -> {
                    onItemClick(item, view);
                });
                binding.ivShareApp.setImageResource(item.getIconRes());
                binding.tvShareApp.setText(item.getLabel());
                // position % 5 is the cell's column in the five-span grid. For example, position 8
                // is column 3: its gravity is END and it gets a right margin, while column 1 gets
                // a left margin and column 2 is centred.
                switch (position % 5) {
                    case 0:
                        binding.llCustomItem.setGravity(Gravity.START);
                        break;
                    case 1:
                        scheduleMargins(binding.ivShareApp, binding.llCustomItem, false);
                        break;
                    case 2:
                        binding.llCustomItem.setGravity(Gravity.CENTER_HORIZONTAL);
                        break;
                    case 3:
                        binding.llCustomItem.setGravity(Gravity.END);
                        scheduleMargins(binding.ivShareApp, binding.llCustomItem, true);
                        break;
                    case 4:
                        binding.llCustomItem.setGravity(Gravity.END);
                        break;
                }
                // Applies the binding changes now rather than on the next frame, so a recycled
                // cell does not briefly show the previous item.
                binding.executePendingBindings();
            }
        }

        /**
         * The margins depend on measured widths, so the work is posted and done once the icon and
         * the cell have been laid out.
         */
        private void scheduleMargins(ImageView view, RelativeLayout layout, boolean leftEdge) {
            view.post(new ImageWidthRunnable(this, view, layout, leftEdge));
        }

        @Override
        public void onBindViewHolder(@NonNull ShareViewHolder holder, int position) {
            holder.bind(items.get(position), position);
        }

        @NonNull
        @Override
        public ShareViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ItemCustomShareBinding binding = ItemCustomShareBinding.inflate(getLayoutInflater(), parent, false);
            return new ShareViewHolder(binding);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCustomShareBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        init(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Rebuilds the screen only when the new share text differs from the current one; the same
        // text keeps the existing grid.
        if (!shareText.equals(intent.getExtras().getString(SHARE_TEXT))) {
            init(intent);
        }
    }

    /**
     * setList runs first so each build starts from a fresh catalogue with every flag false,
     * because getShareList changes items and appends entries.
     */
    private void init(Intent intent) {
        setList();
        shareText = intent.getExtras().getString(SHARE_TEXT);
        uri = null;
        if (intent.getExtras().getString(URI) != null) {
            uri = Uri.parse(intent.getExtras().getString(URI));
        }
        title = intent.getExtras().getString(TITLE);
        fileChild = intent.getExtras().getString(FILECHILD);
        // getShareList calls getTitle on this value, so the extra must be present.
        analyticsList = (AnalyticsList) intent.getSerializableExtra(ANALYTICS_LIST);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.tvCancel.setOnClickListener(this::onCancelClicked);
        // A null title hides the header panel; otherwise the panel shows the image from uri, which
        // may be null, next to the title.
        if (title == null) {
            binding.cvTitlePanel.setVisibility(View.GONE);
        } else {
            binding.cvTitlePanel.setVisibility(View.VISIBLE);
            binding.ivShareImage.setImageURI(uri);
            binding.tvShareText.setText(title);
        }
        binding.recyclerView.setAdapter(new ShareAdapter(this, getShareList(uri, analyticsList)));
    }

    private void onCancelClicked(View view) {
        finish();
    }

    /**
     * Copies only the first whitespace-separated token that starts with "http", trimmed. For
     * example, "new issue httpLink here" copies "httpLink". If no token matches, the whole share
     * text is copied.
     */
    private void copyText() {

        ClipboardManager clipboard =
                (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            String clipboardText = shareText;
            // If the search throws, for instance because shareText is null, the text and the
            // exception are sent to Crashlytics, and the clip is still set with clipboardText as
            // it stood.
            try {
                String[] split = clipboardText.split("\\s+");
                for (String s : split) {
                    if (s.startsWith("http")) {
                        clipboardText = s;
                        clipboardText = clipboardText.trim();
                        break;
                    }
                }
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().log("paylasma metni = " + shareText);
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            // The same string serves as both the clip label and its content.
            clipboard.setPrimaryClip(ClipData.newPlainText(clipboardText, clipboardText));
        }
    }

    /**
     * Resolves every installed app that accepts a plain-text ACTION_SEND and builds one targeted
     * intent per package. Each intent is attached to the matching catalogue entries, and all of
     * them are also put into a chooser for the more entry. Copy and more are added only when at
     * least one app resolved.
     */
    private List<ShareItem> getShareList(Uri uri, AnalyticsList analyticsList) {
        // An analytics event is sent each time the list is built, which happens on every init.
        DergilikApplication.getContext().sendEvent("Functions", "Share", analyticsList.getTitle(), analyticsList);
        List<String> stringList = new ArrayList<>();
        List<Intent> shareList = new ArrayList<>();
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resinfo = pm.queryIntentActivities(share, 0);
        if (!resinfo.isEmpty()) {
            for (ResolveInfo info : resinfo) {
                String packageName = info.activityInfo.packageName;
                // An app with several share activities still yields only one intent, keyed by
                // package name.
                if (!stringList.contains(packageName)) {
                    stringList.add(packageName);
                    Intent targetShareIntent = new Intent();
                    targetShareIntent.setAction(Intent.ACTION_SEND);
                    targetShareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    // The image is attached only when a uri exists and the package is not one of
                    // the four listed here; those four, and every share without a uri, get text
                    // only.
                    if (uri != null &&
                            (!TextUtils.equals(packageName, "com.facebook.katana") &&
                                    !TextUtils.equals(packageName, "com.sysabex.bip") &&
                                    !TextUtils.equals(packageName, "com.skype.raider") &&
                                    !TextUtils.equals(packageName, "com.facebook.orca")
                            )
                    ) {
                        targetShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        targetShareIntent.setType("image/jpeg");
                    } else {
                        targetShareIntent.setType("text/plain");
                    }
                    targetShareIntent.setPackage(packageName);
                    targetShareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    shareList.add(targetShareIntent);
                    // Among catalogue indices 0–6, only the first entry matching this package is
                    // marked. From index 7 on, every match is marked, so the two entries sharing a
                    // package at indices 12 and 13 both appear. Every match receives the intent.
                    boolean firstAdded = true;
                    for (int i = 0; i < appList.size(); i++) {
                        ShareItem item = appList.get(i);
                        if (item.packageName.equals(packageName)) {
                            item.setIntent(targetShareIntent);
                            if (i < 7) {
                                if (firstAdded) {
                                    item.setAvailable(true);
                                    firstAdded = false;
                                }
                            } else
                                item.setAvailable(true);
                        }
                    }
                }
            }

            // The first collected intent is the chooser's base and the rest go in
            // EXTRA_INITIAL_INTENTS, so the chooser offers every collected package. remove(0) has
            // an element to take because the list of resolved apps is not empty here.
            Intent chooserIntent = Intent.createChooser(shareList.remove(0), "Select app to share");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, shareList.toArray(new Parcelable[shareList.size()]));
            appList.add(new ShareItem(getString(R.string.copy_link), R.drawable.ic_share_copy, "", null, true));
            appList.add(new ShareItem(getString(R.string.more), R.drawable.ic_share_more, "", chooserIntent, true));
        }
        // Filters in place, so the list handed to the adapter is appList itself.
        Iterator<ShareItem> iterator = appList.iterator();
        while (iterator.hasNext()) {
            ShareItem item = iterator.next();
            if (!item.isAvailable()) iterator.remove();
        }
        return appList;
    }

    private void prepareStoryShare() {
        ShareUtils.shareInstagramStory(this, fileChild);
    }

    /**
     * The uri travels as a string and is left out when null, so init leaves uri null. The
     * parameter named appList is the analytics list, not the share catalogue.
     */
    public static void newIntent(Context context, String shareText, Uri uri, String title, AnalyticsList appList, String fileChild) {
        Intent intent = new Intent(context, CustomShareActivity.class);
        intent.putExtra(SHARE_TEXT, shareText);
        if (uri != null) {
            intent.putExtra(URI, uri.toString());
        }
        intent.putExtra(TITLE, title);
        intent.putExtra(FILECHILD, fileChild);
        intent.putExtra(ANALYTICS_LIST, appList);
        context.startActivity(intent);
    }

    /**
     * The order matters: the first seven entries are the messaging apps that the i < 7 rule in
     * getShareList relies on. The grid shows the surviving entries in this order, followed by copy
     * and more.
     */
    private void setList() {
        appList = new ArrayList<>(Arrays.asList(
                new ShareItem(getString(R.string.messages), R.drawable.ic_message, "com.google.android.apps.messaging"),
                new ShareItem(getString(R.string.messages), R.drawable.ic_message, "com.jb.gosms"),
                new ShareItem(getString(R.string.messages), R.drawable.ic_message, "com.concentriclivers.mms.com.android.mms"),
                new ShareItem(getString(R.string.messages), R.drawable.ic_message, "fr.slvn.mms"),
                new ShareItem(getString(R.string.messages), R.drawable.ic_message, "com.android.mms"),
                new ShareItem(getString(R.string.messages), R.drawable.ic_message, "com.sonyericsson.conversations"),
                new ShareItem(getString(R.string.messages), R.drawable.ic_message, "com.samsung.android.messaging"),
                new ShareItem("Whatsapp", R.drawable.ic_share_whatsapp, "com.whatsapp"),
                new ShareItem("BiP", R.drawable.ic_share_bip, "com.sysabex.bip"),
                new ShareItem("Facebook", R.drawable.ic_share_facebook, "com.facebook.katana"),
                new ShareItem("Messenger", R.drawable.ic_messenger, "com.facebook.orca"),
                new ShareItem("Twitter", R.drawable.ic_share_twitter, "com.twitter.android"),
                new ShareItem("Instagram", R.drawable.ic_share_instagram, "com.instagram.android"),
                new ShareItem("Story", R.drawable.ic_share_instagram, "com.instagram.android")
        ));
    }
}
