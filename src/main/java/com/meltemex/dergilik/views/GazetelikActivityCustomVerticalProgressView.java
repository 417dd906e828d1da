/*
 * A vertical bar that fills from the bottom with one item's download progress and refreshes on
 * Otto bus events. The XML constructor registers on the main-thread bus and adds two children: an
 * empty spacer on top and a coloured percentage label below it. Their weights, out of a weight sum
 * of 1, split the height by the download ratio. setHashMapId ties the view to a list row, giving
 * it the download key, item, view holder, completion listener and delete mode. Each String event
 * then makes getMessage read the DownloadInfo for that key, resize and label the bar, update the
 * row's icons, set visibility by status and record the percentage in the shared progressMap.
 */
package com.meltemex.dergilik.views;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.adapters.GazetelikActivityAdapter;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.Items;
import com.meltemex.dergilik.otto.BusStation;
import com.meltemex.dergilik.services.DownloadCheckService;
import com.squareup.otto.Subscribe;

import java.util.HashMap;
import java.util.Map;

public class GazetelikActivityCustomVerticalProgressView extends LinearLayout {
    /**
     * The key into both the application's download map and progressMap. It stays null until
     * setHashMapId is called, and events are ignored while it is null.
     */
    String hashMapId;
    Items item;
    GazetelikActivityAdapter.ViewHolder viewHolder;
    ProgressCompleteListener progressCompleteListener;
    TextView view;
    View viewTemp;
    boolean deleteIcon;
    /**
     * Tracks registration with the bus so that attach and detach never register or unregister the
     * view twice.
     */
    boolean registered;
    /**
     * This map is static, so every instance shares it. It keeps the last recorded percentage
     * (0–100) for each key, so a new view bound to the same key continues from the stored value.
     */
    public static Map<String, Integer> progressMap = new HashMap<>();

    /**
     * Only the two-argument constructor builds the children and registers on the bus. This one and
     * the three-argument one leave view null, so onAttachedToWindow skips registration and such
     * views never receive events.
     */
    public GazetelikActivityCustomVerticalProgressView(Context context) {
        super(context);
    }

    public GazetelikActivityCustomVerticalProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Registering here means events can arrive before setHashMapId has been called. The null
        // check on hashMapId in getMessage covers that case.
        BusStation.getMainThreadBus().register(this);
        registered = true;

        setOrientation(LinearLayout.VERTICAL);
        // With a weight sum of 1, the label weight ratio and the spacer weight 1 − ratio share the
        // full height. Both children use a height of 0 so that the weights alone decide their
        // size.
        setWeightSum(1);

        viewTemp = new View(context);
        LayoutParams tempParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        viewTemp.setLayoutParams(tempParams);

        view = new TextView(context);
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(),
                "fonts/BrandonText-Bold.otf");
        view.setTypeface(typeFace);
        LayoutParams par = new LayoutParams(
                LayoutParams.MATCH_PARENT, 0);
        view.setLayoutParams(par);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(getResources().getColor(R.color.white));
        view.setBackgroundColor(getResources().getColor(R.color.progress_color));
        // The spacer is added first, so it sits on top and the coloured label grows upward from
        // the bottom.
        addView(viewTemp);
        addView(view);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This re-registers a view that was unregistered on detach and later reattached.
        if (view != null && !registered) {
            BusStation.getMainThreadBus().register(this);
            registered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (registered) {
            BusStation.getMainThreadBus().unregister(this);
            registered = false;
        }
        super.onDetachedFromWindow();
    }

    @Subscribe
    public void getMessage(String s) {
        Integer lastProgressInteger;
        int lastProgress;

        if (hashMapId != null) {
            if (progressMap == null) {
                progressMap = new HashMap<>();
            }
            lastProgressInteger = progressMap.get(hashMapId);
            if (lastProgressInteger != null) {
                lastProgress = lastProgressInteger;
            } else {
                lastProgress = 0;
            }

            DergilikApplication dergilikApplication = (DergilikApplication) getContext().getApplicationContext();

            HashMap<String, DownloadInfo> downlodInfoHashMap = dergilikApplication.getDownloadInfoHashMap();
            DownloadInfo downlodInfo = downlodInfoHashMap.get(hashMapId);

            if (downlodInfo != null) {
                // Example: with current 30 and total 120, ratio is 0.25 and ratioInt is 25. The
                // label gets weight 0.25 and text "% 25", and the spacer gets 0.75.
                double ratio = (double) downlodInfo.getCurrentProgress() / (downlodInfo.getTotalProgress());

                if (lastProgress != ratio) {
                    int ratioInt = (int) (100 * ratio);
                    LayoutParams pars = (LayoutParams) view.getLayoutParams();
                    pars.height = 0;
                    pars.weight = (float) ratio;
                    view.setLayoutParams(pars);


                    LayoutParams parsTemp = (LayoutParams) viewTemp.getLayoutParams();
                    parsTemp.height = 0;
                    parsTemp.weight = (float) (1 - ratio);

                    // Below 20 % the label is left blank. For example, a ratio of 0.15 shows ""
                    // and 0.2 shows "% 20".
                    if (ratio < .2) {
                        view.setText("");
                    } else {
                        view.setText("% " + ratioInt);
                    }

                    viewTemp.setLayoutParams(parsTemp);

                    // getContext() must be an Activity here, otherwise the cast throws
                    // ClassCastException.
                    dergilerimFillView(item, (Activity) getContext(), downlodInfo, viewHolder, deleteIcon);

                    if (downlodInfo.getStatus() == DownloadManager.STATUS_RUNNING) {
                        setVisibility(View.VISIBLE);
                    } else if (downlodInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                        // The listener fires only on the step where the stored percentage was
                        // below 100 and the new one is 100. Once 100 is stored on the next line,
                        // later events do not fire it again. progressCompleteListener must have
                        // been set through setHashMapId before this point.
                        if (lastProgress < 100 && ratioInt == 100) {
                            progressCompleteListener.complete();
                        }
                        setVisibility(View.GONE);
                    } else if (downlodInfo.getStatus() == DownloadManager.STATUS_PAUSED) {
                        setVisibility(View.VISIBLE);
                    } else if (downlodInfo.getStatus() == DownloadManager.STATUS_FAILED || downlodInfo.getStatus() == DownloadManager.STATUS_PENDING) {
                        setVisibility(View.GONE);
                    }

                    // The percentage is stored after the status handling, so the next event
                    // compares against it as lastProgress.
                    progressMap.put(hashMapId, ratioInt);
                }
            }
        }
    }

    public GazetelikActivityCustomVerticalProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores references and does not redraw. The view reflects the new binding on the next
     * bus event.
     */
    public void setHashMapId(GazetelikActivityAdapter.ViewHolder viewHolder, String hashMapId, Items item,
                             ProgressCompleteListener progressCompleteListener, boolean deleteIcon) {
        this.deleteIcon = deleteIcon;
        this.item = item;
        this.hashMapId = hashMapId;
        this.viewHolder = viewHolder;
        this.progressCompleteListener = progressCompleteListener;
    }

    /**
     * In delete mode the item's delete flag decides the row, whatever the download state.
     * Otherwise a pending download shows as running, and paused and failed downloads are cancelled
     * through DownloadCheckService. The row then goes back to the download icon.
     */
    private void dergilerimFillView(Items item, Activity activity, DownloadInfo downlodInfo,
                                    GazetelikActivityAdapter.ViewHolder viewHolder,boolean deleteIcon) {

        if (deleteIcon) {
            // A true delete flag shows the delete mask over the row, and false hides it. Both
            // branches hide the status icon and the progress.
            if (item.isDeleteMagazineBoolean()) {
                notDeleteIcon(viewHolder);
            } else {
                deleteIcon(viewHolder);
            }
        } else {
            if (downlodInfo != null) {
                if (downlodInfo.getStatus() == DownloadManager.STATUS_SUCCESSFUL) {
                    successful(viewHolder);
                } else if (downlodInfo.getStatus() == DownloadManager.STATUS_RUNNING || downlodInfo.getStatus() == DownloadManager.STATUS_PENDING) {
                    running(viewHolder);
                } else if (downlodInfo.getStatus() == DownloadManager.STATUS_PAUSED || downlodInfo.getStatus() ==DownloadManager.STATUS_FAILED) {
                    DownloadCheckService.cancelDownload("" + item.getId());
                    readyToDownload(viewHolder);
                }
            } else {
                readyToDownload(viewHolder);
            }
        }
    }

    /**
     * Differs from notDeleteIcon only in hiding tvDeleteMask. The delete image is set on ivStatus
     * even though the icon stays hidden.
     */
    private void deleteIcon(GazetelikActivityAdapter.ViewHolder viewHolder) {
        viewHolder.ivStatus.setVisibility(View.GONE);
        viewHolder.ivStatus.setImageResource(R.drawable.icon_delete);
        viewHolder.progress.setVisibility(View.GONE);
        viewHolder.tvDeleteMask.setVisibility(View.GONE);
    }

    private void notDeleteIcon(GazetelikActivityAdapter.ViewHolder viewHolder) {
        viewHolder.ivStatus.setVisibility(View.GONE);
        viewHolder.ivStatus.setImageResource(R.drawable.icon_delete);
        viewHolder.progress.setVisibility(View.GONE);
        viewHolder.tvDeleteMask.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the progress and the mask and shows the download icon.
     */
    private void readyToDownload(GazetelikActivityAdapter.ViewHolder viewHolder) {
        viewHolder.progress.setVisibility(View.GONE);
        viewHolder.ivStatus.setVisibility(View.VISIBLE);
        viewHolder.ivStatus.setImageResource(R.drawable.icon_download);
        viewHolder.tvDeleteMask.setVisibility(View.GONE);
    }

    /**
     * Shows the progress together with the cancel icon and hides the delete mask.
     */
    private void running(GazetelikActivityAdapter.ViewHolder viewHolder) {
        viewHolder.progress.setVisibility(View.VISIBLE);

        viewHolder.ivStatus.setVisibility(View.VISIBLE);
        viewHolder.ivStatus.setImageResource(R.drawable.cancel_icon);
        viewHolder.tvDeleteMask.setVisibility(View.GONE);
    }

    /**
     * Hides all three row views and leaves whatever image ivStatus had before.
     */
    private void successful(GazetelikActivityAdapter.ViewHolder viewHolder) {
        viewHolder.ivStatus.setVisibility(View.GONE);
        viewHolder.progress.setVisibility(View.GONE);
        viewHolder.tvDeleteMask.setVisibility(View.GONE);
    }

    /**
     * Called from getMessage when a successful download first reaches 100 % for the bound key.
     */
    public interface ProgressCompleteListener{
        void complete();
    }


}
