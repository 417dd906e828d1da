/*
 * Shows one newspaper issue in a pager: its thumbnail, title, file size and a download control. It
 * implements the progress view's and the download listener's callbacks, which switch the status
 * icon, progress view and queue layout between ready, queued, pending, running, paused, downloaded
 * and finished looks. Arguments are written in newInstance and read in onCreate. The context saved
 * in onAttach is cast to NewspaperDetailActivity for download and cancel requests.
 * DownloadInfoHelper and the progress view get this fragment and its ViewHolder and call back into
 * it. The fragment registers on the main-thread bus in onCreateView and unregisters in
 * onDestroyView.
 */
package com.meltemex.dergilik.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.NewspaperDetailActivity;
import com.meltemex.dergilik.listeners.DownloadListener;
import com.meltemex.dergilik.models.DownloadInfo;
import com.meltemex.dergilik.models.NewspaperDetail;
import com.meltemex.dergilik.models.responses.ResponseGazeteDetay;
import com.meltemex.dergilik.utils.DownloadInfoHelper;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.views.GazetelikCustomVerticalProgressView;

import java.util.ArrayList;

import com.meltemex.dergilik.otto.BusStation;

public class NewspaperItemFragment extends Fragment implements GazetelikCustomVerticalProgressView.CompleteCallback , DownloadListener {

    /**
     * Argument keys. newInstance writes all five, and onCreate reads ITEM, TITLE, NEWSPAPER_DETAIL
     * and POSITION.
     */
    static final String ITEMS = "ITEMS";
    static final String TITLE = "TITLE";
    static final String NEWSPAPER_DETAIL = "NEWSPAPER_DETAIL";
    static final String POSITION = "POSITION";
    static final String ITEM = "ITEM";
    private ResponseGazeteDetay gazeteDetay;
    /**
     * 1048576 is 1024 × 1024 bytes per megabyte; both divisors use integer division, so sizes are
     * truncated.
     */
    private final int BYTE_TO_MB = 1048576;
    private final int BYTE_TO_KB = 1024;
    private Context context;
    /**
     * Built in onCreateView; the callbacks below receive it back as an Object.
     */
    private ViewHolder holder;
    private NewspaperDetail item;
    private String title;
    private int position;
    /**
     * The callbacks pass the holder untyped; this cast requires it to be this class's ViewHolder.
     */
    private ViewHolder getViewHolder(Object viewHolder) {
        return (ViewHolder) viewHolder;
    }
    /**
     * position indexes gazeteDetay's newspaper list, which onCreateView uses to read this issue's
     * file size.
     */
    public static NewspaperItemFragment newInstance(ArrayList<NewspaperDetail> newspapers , NewspaperDetail item, String title, ResponseGazeteDetay gazeteDetay, int position) {
        NewspaperItemFragment articleFragment = new NewspaperItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable(ITEM, item);
        bundle.putParcelableArrayList(ITEMS, newspapers);
        bundle.putString(TITLE, title);
        bundle.putParcelable("NEWSPAPER_DETAIL", gazeteDetay);
        bundle.putInt(POSITION, position);
        articleFragment.setArguments(bundle);
        return articleFragment;
    }




    @Override
    public void notifyData() {

    }

    /**
     * The activity receives the position as a string.
     */
    @Override
    public void cancelDownload(int position) {
        ((NewspaperDetailActivity)context).cancelDownloadGazetelik((Activity)context, position+"");
    }

    /**
     * Asks the activity to cancel by newspaper id, then resets the controls to the download state
     * without waiting for a result.
     */
    @Override
    public void cancelDownloadClick(Object viewHolder, NewspaperDetail newspaperDetail) {
        ((NewspaperDetailActivity)context).cancelDownload(newspaperDetail.getId()+"");
        readyToDownload(viewHolder);
    }

    @Override
    public void deleteClick(NewspaperDetail newspaperDetail) {

    }

    /**
     * Downloaded state: the delete icon shows, and the progress view and queue layout are hidden.
     */
    @Override
    public void deleteIcon(Object viewHolder) {
        getViewHolder(viewHolder).statusIcon.setVisibility(View.VISIBLE);
        getViewHolder(viewHolder).statusIcon.setImageResource(R.drawable.icon_delete);
        getViewHolder(viewHolder).progress.setVisibility(View.GONE);
        Log.e("GONE", "deleteIcon");
        getViewHolder(viewHolder).queueLayout.setVisibility(View.GONE);
    }

    @Override
    public void downloadStructure(NewspaperDetail newspaperDetail, ImageView iconView, Object viewHolderDownload) {
        ((NewspaperDetailActivity)context).downloadStructure(newspaperDetail);
    }

    /**
     * Queued state: only the queue layout is visible.
     */
    @Override
    public void newspaperQueueUi(Object viewHolder) {
        getViewHolder(viewHolder).statusIcon.setVisibility(View.GONE);
        getViewHolder(viewHolder).progress.setVisibility(View.GONE);
        Log.e("GONE", "newspaperQueueUi");
        getViewHolder(viewHolder).queueLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Saved for string lookups and for the casts to NewspaperDetailActivity, so the host must
        // be that activity.
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        item = getArguments().getParcelable(ITEM);
        title = getArguments().getString(TITLE);
        gazeteDetay = getArguments().getParcelable(NEWSPAPER_DETAIL);
        position = getArguments().getInt(POSITION);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup viewGroup = (ViewGroup) inflater.inflate(R.layout.cowerflow_gazete,container,false);

         holder =          new ViewHolder(viewGroup);
        try {
            // Any exception from registering is ignored, so a bus error does not stop the view
            // from being built.
            BusStation.getMainThreadBus().register(this);
        } catch (Exception e) {

        }
        // The progress view is bound only when a profile is cached; the download key joins the
        // item id and the profile's login number.
        if(SharedPrefUtils.getInstance().getUserProfile() != null) {
            holder.progress.bindDownload(holder, item.getId() + SharedPrefUtils.getInstance().getUserProfile().getLoginNumber(), item, this);
            holder.progress.getMessage("");
            holder.statusIcon.setAlpha(1.0f);
        }
        holder.month.setText(title);
        String sizeString;
        // Sizes under one megabyte are shown in KB. For example, 700,000 bytes gives 700000 /
        // 1048576 = 0, which is below 1, so 700000 / 1024 = 683 KB. 2,500,000 bytes gives 2 MB
        // after truncation.
        if (gazeteDetay.getNewspaperDetailList()
            .get(position)
            .getFileSize() / BYTE_TO_MB < 1) {
            int fileSize = gazeteDetay.getNewspaperDetailList().get(position).getFileSize() / BYTE_TO_KB;
            sizeString = context.getString(R.string.kb ,fileSize);
        } else {
            int fileSize = gazeteDetay.getNewspaperDetailList().get(position).getFileSize() / BYTE_TO_MB;
            sizeString = context.getString(R.string.mb,fileSize);
        }
        (holder.size).setText(sizeString);
        ImageLoaderUtilsKt.loadCircleImage(holder.image, item.getThumbnail());
        holder.image.setContentDescription(item.getTitle());
        // The listener is set first, then updateButtonState sets the controls to match the item's
        // current download status.
        DownloadInfoHelper.getInstance().setupClickListener(item , false , holder.statusIcon, holder , this);
        DownloadInfoHelper.getInstance().updateButtonState(item , false, holder, this );
        return viewGroup;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            // Pairs with the register call in onCreateView; exceptions are ignored here too.
            BusStation.getMainThreadBus().unregister(this);
        } catch (Exception e){

        }
    }

    @Override
    public void complete(int position) {

    }

    /**
     * Paused and running show the same controls: the progress view plus a cancel icon.
     */
    @Override
    public void paused(Object viewHolder) {
        getViewHolder(viewHolder).progress.setVisibility(View.VISIBLE);
        getViewHolder(viewHolder).statusIcon.setVisibility(View.VISIBLE);
        getViewHolder(viewHolder).statusIcon.setImageResource(R.drawable.cancel_icon);
        getViewHolder(viewHolder).queueLayout.setVisibility(View.GONE);
    }

    /**
     * Pending shows only the progress view, with no icon to tap.
     */
    @Override
    public void pending(Object viewHolder) {
        getViewHolder(viewHolder).progress.setVisibility(View.VISIBLE);
        getViewHolder(viewHolder).statusIcon.setVisibility(View.GONE);
        getViewHolder(viewHolder).queueLayout.setVisibility(View.GONE);
    }

    /**
     * Ready state: a download icon and no progress or queue.
     */
    @Override
    public void readyToDownload(Object viewHolder) {
        getViewHolder(viewHolder).progress.setVisibility(View.GONE);
        Log.e("GONE" , "readyToDownload");
        getViewHolder(viewHolder).statusIcon.setVisibility(View.VISIBLE);
        getViewHolder(viewHolder).statusIcon.setImageResource(R.drawable.icon_download);
        getViewHolder(viewHolder).queueLayout.setVisibility(View.GONE);

    }

    @Override
    public void running(Object viewHolder) {
        getViewHolder(viewHolder).progress.setVisibility(View.VISIBLE);
        getViewHolder(viewHolder).statusIcon.setVisibility(View.VISIBLE);
        getViewHolder(viewHolder).statusIcon.setImageResource(R.drawable.cancel_icon);
        getViewHolder(viewHolder).queueLayout.setVisibility(View.GONE);

    }

    @Override
    public void startDownloadClick(NewspaperDetail newspaperDetail, Object iconViewDownload) {
        ((NewspaperDetailActivity)context).downloadStructure(newspaperDetail);

    }

    @Override
    public void succesfull(Object isSuccessfull, DownloadInfo downloadInfo, NewspaperDetail newspaperDetail) {
        // The Handler uses the calling thread's looper. After 3000 ms it hides the icon, progress
        // view and queue layout, so the finished progress stays visible for three seconds first.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable(){
            public void run(){
                getViewHolder(isSuccessfull).statusIcon.setVisibility(View.GONE);
                getViewHolder(isSuccessfull).progress.setVisibility(View.GONE);
                Log.e("GONE", "succressful");
                getViewHolder(isSuccessfull).queueLayout.setVisibility(View.GONE);
            }
        }, 3000);
    }







    /**
     * Holds the views found by id in the cowerflow_gazete layout, so the callbacks can change
     * their visibility and images.
     */
    public static class ViewHolder {
          public ImageView statusIcon;
          public FrameLayout queueLayout;
          public TextView month;
          public TextView size;
          public ImageView image;
          public GazetelikCustomVerticalProgressView progress;

        ViewHolder(View view) {
            progress = (GazetelikCustomVerticalProgressView) view.findViewById(R.id.progress);
            statusIcon =
                (ImageView) view.findViewById(R.id.iv_status);
            month = (TextView) view.findViewById(R.id.tv_month);
            size = (TextView) view.findViewById(R.id.tvSize);
            image = (ImageView) view.findViewById(R.id.iv_image);
            queueLayout = (FrameLayout) view.findViewById(R.id.fl_newspaper_queue);
        }
    }
}
