/*
 * Lists search results of one kind, each with a thumbnail, title and optional description, and a
 * tap passes the result's action URL to AppUtils.handleDeeplink. A null list gives zero rows.
 */
package com.meltemex.dergilik.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.models.search.Content;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.ImageLoaderUtilsKt;

import java.util.List;

public class SingleSearchAdapter extends RecyclerView.Adapter<SingleSearchAdapter.SingleSearchViewHolder> {

    private List<Content> contentList;
    private Context context;

    public SingleSearchAdapter(Context context, List<Content> contentList) {
        this.context = context;
        this.contentList = contentList;
    }

    @Override
    public int getItemCount() {
        return contentList == null ? 0 : contentList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SingleSearchViewHolder holder, int index) {
        final Content content = contentList.get(index);
        // A null entry returns before binding, leaving the row's views as they were.
        if (content == null) {
            return;
        }

        ImageLoaderUtilsKt.loadPurpleImage(holder.thumbnail, content.getThumbnailUrl());

        // A null title is shown as empty text, so a reused row drops the old title.
        holder.title.setText(content.getTitle() != null ? content.getTitle() : "");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The true argument is passed through to the deeplink handler along with the
                // action URL.
                AppUtils.handleDeeplink(context, content.getActionUrl(), true);
            }
        });

        // The description is cleared and hidden when it is null or empty.
        if (content.getDescription() != null && !content.getDescription().equals("")) {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(content.getDescription());
        } else {
            holder.description.setText("");
            holder.description.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public SingleSearchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflates with the adapter's stored context rather than the parent's.
        View view = LayoutInflater.from(context).inflate(R.layout.group_item, viewGroup, false);
        return new SingleSearchViewHolder(view);
    }

    class SingleSearchViewHolder extends RecyclerView.ViewHolder {

        ImageView thumbnail;
        TextView title, description;

        public SingleSearchViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_name);
            thumbnail = view.findViewById(R.id.iv_image1);
            description = view.findViewById(R.id.tv_desc);
        }

    }
}
