/*
 * Wraps another RecyclerView adapter and places an ad view at every N-th adapter position, where N
 * comes from the params object. Index math maps between wrapper positions and the wrapped
 * adapter's positions. Non-ad calls are passed to the wrapped adapter with the mapped position,
 * and ad positions get their own view type and holder. A data observer registered on the wrapped
 * adapter passes its change events on to this adapter.
 */
package com.ixridor.sdk.pub.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixridor.sdk.pub.views.AdInline;
import com.ixridor.sdk.pub.views.AdRecyclerViewItemBuilder;
import com.ixridor.sdk.utils.AdSize;

/**
 * Decorator class for RecyclerView.Adapter which show Ad in the RecyclerView
 * if {@link AdformRecyclerViewAdParams#showAdEveryNTime()} return 5, so every 5th item will be the ad
 */
public class AdformRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Item view type used for ad items
     */
    public static final int AD_ITEM = -145;
    /**
     * Master tag and size are passed to every ad view built in onCreateViewHolder.
     */
    private final int mMasterTag;
    private final AdSize mAdSize;

    /**
     * Holds the RelativeLayout that wraps an ad view; the instanceof checks below tell ad holders
     * from the wrapped adapter's holders.
     */
    public class AdformViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout mAdContainer;

        public AdformViewHolder(RelativeLayout view) {
            super(view);
            mAdContainer = view;
        }
    }

    @NonNull
    private final AdformRecyclerViewAdParams mShowAdParams;
    @NonNull
    private final RecyclerView.AdapterDataObserver mAdapterDataObserver;
    @NonNull
    private final RecyclerView.Adapter mOriginalAdapter;

    /**
     * Both arguments are checked for null, and N is read once here to check it, but the methods
     * below call showAdEveryNTime again each time.
     */
    public AdformRecyclerViewAdapter(@NonNull final RecyclerView.Adapter adapter, final int masterTag, final AdSize adSize, @NonNull final AdformRecyclerViewAdParams showAdParams ) {
        if (adapter == null) {
            throw new IllegalArgumentException("adapter can not be null");
        }
        if (showAdParams == null) {
            throw new IllegalArgumentException("showAdParams can not be null");
        }
        // N of zero would make the divisions and the modulo in the position math throw
        // ArithmeticException.
        if (showAdParams.showAdEveryNTime() <= 0) {
            throw new IllegalStateException("show ad every value should be bigger than 0");
        }

        this.mOriginalAdapter = adapter;
        this.mMasterTag = masterTag;
        this.mAdSize = adSize;
        this.mShowAdParams = showAdParams;

        // Registered on the wrapped adapter, so its change events are passed on to the
        // RecyclerView that shows this adapter.
        mAdapterDataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // With N = 5, a change to wrapped items 2 to 5 maps to wrapper positions 2 to 6, a
                // count of 5 that also covers the ad at position 4.
                final int realEndPosition = getRealPosition(positionStart + itemCount - 1);
                int realStartPosition = getRealPosition(positionStart);
                int realCount = realEndPosition - realStartPosition + 1;

                notifyItemRangeChanged(realStartPosition, realCount);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                // Inserting, removing or moving items shifts which wrapped items sit next to which
                // ads, so the whole list is refreshed.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                notifyDataSetChanged();
            }
        };
        mOriginalAdapter.registerAdapterDataObserver(mAdapterDataObserver);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        // Ad holders are built here, with no call to the wrapped adapter, which never sees the
        // AD_ITEM view type.
        if (viewType == AD_ITEM) {
            final RelativeLayout wrapContainer = new RelativeLayout(parent.getContext());
            wrapContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            AdInline ad = AdRecyclerViewItemBuilder.init(parent.getContext(), mMasterTag, mAdSize, false);
            RelativeLayout.LayoutParams adLayoutParams = mShowAdParams.createAdRelativeLayoutParams();
            // A null from the params means the default WRAP_CONTENT layout params are used.
            if (adLayoutParams == null) {
                adLayoutParams = createAdLayoutParams();
            }
            wrapContainer.addView(ad, adLayoutParams);
            result = new AdformViewHolder(wrapContainer);
        } else {
            result = mOriginalAdapter.onCreateViewHolder(parent, viewType);
        }

        return result;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Ad positions are only cast to AdformViewHolder; the wrapped adapter is not called for
        // them.
        if (isAdAt(position)) {
            AdformViewHolder adHolder = (AdformViewHolder) holder;

        } else {
            mOriginalAdapter.onBindViewHolder(holder, getOriginalPosition(position));
        }
    }

    /**
     * Subtracts the ads before the position: with N = 5, position 7 has one ad before it (at 4),
     * so it maps to wrapped item 6.
     */
    public int getOriginalPosition(int position) {
        int addedPositions = position / (mShowAdParams.showAdEveryNTime());

        return position - addedPositions;
    }

    /**
     * The inverse of getOriginalPosition: with N = 5, wrapped item 4 maps to 4 + 4 / 4 = 5, just
     * after the ad at position 4.
     */
    public int getRealPosition(int originalPosition) {
        int everyN = mShowAdParams.showAdEveryNTime();
        if (everyN > 1) {
            // each block of N positions holds N - 1 original items followed by an ad
            return originalPosition + originalPosition / (everyN - 1);
        }
        int ads = (originalPosition / (mShowAdParams.showAdEveryNTime())) + 1;
        int addedPositions = (originalPosition + ads)/(mShowAdParams.showAdEveryNTime());

        return originalPosition + addedPositions;
    }

    @Override
    public long getItemId(int position) {
        // Ad positions, and any position when the wrapped adapter has no stable ids, report -1.
        return mOriginalAdapter.hasStableIds() && !isAdAt(position) ? mOriginalAdapter.getItemId(getOriginalPosition(position)) : -1;
    }

    public boolean isAdAt(int position) {
        // With N = 5, the ads sit at positions 4, 9, 14 and so on, so each ad follows N - 1
        // wrapped items.
        return (position + 1) % mShowAdParams.showAdEveryNTime() == 0;
    }

    @Override
    public int getItemViewType(int position) {
        int result;
        if (isAdAt(position)) {
            result = AD_ITEM;
        } else {
            int originalItemPosition = getOriginalPosition(position);
            result = mOriginalAdapter.getItemViewType(originalItemPosition);
        }

        return  result;
    }

    @Override
    public int getItemCount() {
        int originalItemCount = mOriginalAdapter.getItemCount();
        int everyN = mShowAdParams.showAdEveryNTime();
        // each block of N positions holds N - 1 original items followed by an ad
        int adsCount = everyN > 1 && originalItemCount > 0
                ? (originalItemCount - 1) / (everyN - 1)
                : originalItemCount / everyN;

        // With N = 5 and 9 wrapped items, (9 - 1) / 4 = 2 ads, so 11 positions; no ad is counted
        // after the last wrapped item.
        return mOriginalAdapter.getItemCount() + adsCount;
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        // Sets the flag on both adapters, so getItemId can decide whether to ask the wrapped
        // adapter for ids.
        super.setHasStableIds(hasStableIds);

        // Unregister the observer while changing stable ids on the original adapter, then register it again
        mOriginalAdapter.unregisterAdapterDataObserver(mAdapterDataObserver);
        mOriginalAdapter.setHasStableIds(hasStableIds);
        mOriginalAdapter.registerAdapterDataObserver(mAdapterDataObserver);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        // Holder events are routed by type: ad holders go to the base class, and all other holders
        // go to the wrapped adapter that created them.
        return holder instanceof AdformViewHolder ? super.onFailedToRecycleView(holder) : mOriginalAdapter.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof AdformViewHolder) {
            super.onViewAttachedToWindow(holder);
        } else {
            mOriginalAdapter.onViewAttachedToWindow(holder);
        }
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        if (holder instanceof AdformViewHolder) {
            super.onViewDetachedFromWindow(holder);
        } else {
            mOriginalAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof AdformViewHolder) {
            super.onViewRecycled(holder);
        } else {
            mOriginalAdapter.onViewRecycled(holder);
        }
    }

    private RelativeLayout.LayoutParams createAdLayoutParams() {
        // No rules are added, so the ad sits at the container's top-left corner at its own size.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        return layoutParams;
    }
}
