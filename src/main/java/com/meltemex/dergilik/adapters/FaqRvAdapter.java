/*
 * Shows FAQ entries in a RecyclerView through a generated data-binding layout. Each row flips its
 * entry's expanded flag when tapped, notifying an optional listener first. setFaq replaces the
 * list and rebinds every row; until it is called, getItemCount passes the null list to
 * nullSafeSize.
 */
package com.meltemex.dergilik.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meltemex.dergilik.databinding.LayoutFaqItemBinding;
import com.meltemex.dergilik.models.Faq;
import com.meltemex.dergilik.utils.CollectionUtils;

import java.util.List;

public class FaqRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Faq> faqs;

    private FaqItemClickListener faqItemClickListener;

    public FaqRvAdapter(FaqItemClickListener faqItemClickListener) {
        this.faqItemClickListener = faqItemClickListener;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.nullSafeSize(faqs);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Faq faq = faqs.get(position);
        // Every row is created as a FaqViewHolder, so this cast holds for all positions.
        FaqViewHolder faqViewHolder = (FaqViewHolder) holder;
        faqViewHolder.bind(faq, faqItemClickListener);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutFaqItemBinding layoutFaqItemBinding = LayoutFaqItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new FaqViewHolder(layoutFaqItemBinding);
    }

    public void setFaq(List<Faq> faqTest) {
        this.faqs = faqTest;
        notifyDataSetChanged();
    }

    static class FaqViewHolder extends RecyclerView.ViewHolder {
        private final LayoutFaqItemBinding binding;

        public FaqViewHolder(LayoutFaqItemBinding layoutFaqItemBinding) {
            super(layoutFaqItemBinding.getRoot());
            binding = layoutFaqItemBinding;
        }

        /**
         * Binds the entry and installs the tap handler. It then flushes pending bindings at once,
         * so a recycled row shows the new entry immediately instead of on the next frame.
         */
        public void bind(Faq faq, FaqItemClickListener faqItemClickListener) {
            binding.setFaqItem(faq);
            // The listener runs before the flag flips, so at that moment the entry still holds its
            // state from before the tap.
            binding.getRoot().setOnClickListener(view -> {
                if(faqItemClickListener != null){
                    faqItemClickListener.onFaqItemClicked();
                }
                faq.setExpanded(!faq.isExpanded());
            });
            binding.executePendingBindings();
        }
    }

    public interface FaqItemClickListener{
        void onFaqItemClicked();
    }
}
