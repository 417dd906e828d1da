/*
 * Shows a horizontal strip of earlier newspaper issues as cover thumbnails with issue-date
 * captions, and a tap on a cover makes the hosting detail activity reload with that issue. Each
 * bind cancels the row's previous Glide request and submits a new bitmap request into a
 * FutureTarget kept on the view holder. The request listener draws the result itself by posting to
 * the image view, and only if the holder still owns that same target, so a recycled row never
 * shows another row's late cover. The list is supplied through setData, which does not notify the
 * RecyclerView.
 */
package com.meltemex.dergilik.adapters;

import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.NewspaperDetailActivity;
import com.meltemex.dergilik.models.PreviousNewspapers;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.ViewUtilsKt;
import com.meltemex.dergilik.utils.images.GlideApp;

import java.util.ArrayList;
import java.util.List;

import unnamed.DergilikLogger;

public class NewspaperCoverFlowAdapter extends RecyclerView.Adapter<NewspaperCoverFlowAdapter.NewspaperCoverFlowViewHolder> {

    /**
     * Starts empty; setData can replace it with null, which getItemCount records to Crashlytics
     * and treats as zero rows.
     */
    private List<PreviousNewspapers> mData = new ArrayList<>(0);
    /**
     * The activity is the Glide lifecycle owner, the inflation and date-formatting context, and
     * the receiver of the reset and refresh calls on a cover tap.
     */
    private NewspaperDetailActivity mContext;
    private String nationalOrLocal;

    public NewspaperCoverFlowAdapter(NewspaperDetailActivity mActivity, String nationalOrLocal) {
        this.nationalOrLocal = nationalOrLocal;
        this.mContext = mActivity;
    }

    @Override
    public int getItemCount() {
        if (mData != null) {
            return mData.size();
        } else {
            FirebaseCrashlytics.getInstance().recordException(new NullPointerException());
            return 0;
        }
    }

    /**
     * Keeps the caller's list reference as is and notifies nothing, so the caller has to trigger
     * the RecyclerView refresh itself.
     */
    public void setData(List<PreviousNewspapers> list) {
        mData = list;
    }

    @Override
    public void onBindViewHolder(@NonNull final NewspaperCoverFlowViewHolder holder, final int position) {
        // Load thumbnail
        if (holder.coverTarget != null) {
            // Blanks the recycled image and cancels the row's earlier load, so the previous
            // issue's cover is not shown while the new one arrives.
            holder.image.setImageDrawable(null);
            GlideApp.with(mContext).clear(holder.coverTarget);
        }
        // submit() loads into a FutureTarget rather than into the view, so the listener sets the
        // bitmap by hand; the returned target becomes the row's ownership token.
        holder.coverTarget = GlideApp.with(mContext)
                .asBitmap()
                .load(mData.get(position).getThumbnail())
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, final Target<Bitmap> target, boolean isFirstResource) {
                        holder.image.post(new Runnable() {
                            @Override
                            public void run() {
                                // A newer bind replaces coverTarget, so a failure from an outdated
                                // request leaves the current row alone.
                                if (holder.coverTarget == target) {
                                    holder.image.setImageResource(R.color.dark_purple);
                                }
                            }
                        });
                        // Returning false lets Glide go on to notify the request's own target
                        // after the placeholder colour is posted.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(final Bitmap bitmap, Object model, final Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        if (bitmap.getWidth() < bitmap.getHeight()) {
                            // Portrait covers are scaled to a fixed width and cropped from the top
                            double dx = 273.0 / bitmap.getWidth();

                            // Width-to-height ratio, which lies between 0 and 1 in this portrait
                            // branch (about 0.667 for 546x819).
                            double dy = (double) bitmap.getWidth() / bitmap.getHeight();

                            double minValue = 0;
                            // With minValue at zero this is 180 + dy * 180, so the kept height
                            // falls between 180 and 360 px; for dy 0.667 it is 300.
                            double jk = dy > minValue ? 180.0 + (dy - minValue) * 180 : 180.0;
                            Bitmap bmp = Bitmap.createScaledBitmap(bitmap, (int) (bitmap.getWidth() * dx), (int) (bitmap.getHeight() * dx), false);
                            // Crops from the top-left at full width, capped at the scaled height;
                            // the 546x819 example ends up 273x300.
                            final Bitmap cropped = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), (int) Math.min(jk, bmp.getHeight()));

                            holder.image.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.coverTarget == target) {
                                        holder.image.setImageBitmap(cropped);
                                    }
                                }
                            });
                        } else {
                            // Landscape and square covers are shown as delivered, without scaling
                            // or cropping.
                            holder.image.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (holder.coverTarget == target) {
                                        holder.image.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                        // Returning false lets Glide also complete the FutureTarget as usual.
                        return false;
                    }
                })
                .submit();

        // On tap, logs the issue, sends a product-click event labelled "Gazete Detay" with the
        // position and nationalOrLocal, then makes the activity reset its position and refresh
        // with this issue's id.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DergilikLogger.logDebug(" Gazete Detay Cowerflow - id = " + mData.get(position).getId() + " - title = " + mData.get(position).getTitle() + " dergsine tiklandi.");
                DergilikApplication.getContext().sendProductClick(mData.get(position), "Gazete Detay", position, nationalOrLocal);
                mContext.resetLastPositionToZeroForUI();
                mContext.refresh((mData.get(position).getId()), true);
            }
        });

        // The caption is hidden from accessibility because its date text is put on the image's
        // content description instead.
        ViewUtilsKt.hideFromAccessibility(holder.month);
        // Only positive ids get a date caption; for any other id the caption is hidden.
        if (mData.get(position).getId() > 0) {
            holder.month.setVisibility(View.VISIBLE);
            String issue = AppUtils.formatDate(mData.get(position).getIssue(), false, mContext);
            holder.month.setText(issue);
            holder.image.setContentDescription(issue);
        } else
            holder.month.setVisibility(View.GONE);

    }

    @NonNull
    @Override
    public NewspaperCoverFlowViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.previous_gazete, viewGroup, false);
        return new NewspaperCoverFlowViewHolder(v);
    }

    /**
     * coverTarget holds the row's latest request, used both to cancel it on rebind and to check
     * that a callback still belongs to the row.
     */
    class NewspaperCoverFlowViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public TextView month;
        FutureTarget<Bitmap> coverTarget;

        public NewspaperCoverFlowViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.iv_image);
            month = itemView.findViewById(R.id.tv_month);
        }
    }

}
