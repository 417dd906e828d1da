/*
 * Shows a list of accounts in a RecyclerView, one row per account, with its masked phone number,
 * its masked email and a trash button. onCreateViewHolder and onBindViewHolder only delegate to
 * inflateViewHolder and bindAccount. bindAccount sets each row's visibility and text and attaches
 * click handlers. The handlers read the listeners and the row position only when a click happens,
 * so listeners set after binding still take effect. The adapter keeps the list it was given and
 * reads it on every bind and click.
 */
package com.sysabex.dssgate.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.sysabex.dssgate.OnItemClickListener;
import com.sysabex.dssgate.R;
import com.sysabex.dssgate.client.model.Account;
import com.sysabex.dssgate.util.ViewStyler;
import com.sysabex.dssgate.view.DGTextView;

import java.util.List;

public class AccountAdapter extends RecyclerView.Adapter {

    /**
     * May be null; getItemCount then reports zero rows, so bindAccount is never reached.
     */
    private List<Account> accounts;

    private OnItemClickListener removeListener;
    private OnItemClickListener itemListener;


    public AccountAdapter(List<Account> accounts) {
        this.accounts = accounts;
    }


    /**
     * The row is inflated with attachToRoot false because RecyclerView attaches the row itself.
     */
    public AccountViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new AccountViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dg_item_activesessions_account, parent, false));
    }

    public void setItemListener(OnItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    /**
     * Each visibility is set in both branches because holders are recycled: a row reused from an
     * account with no phone would otherwise stay GONE for the next account.
     */
    public void bindAccount(final AccountViewHolder holder, int position) {

        final Account item = accounts.get(position);

        // the trash button keeps its space even when the account can't be removed
        if (item.isRemovable()) {
            holder.trashButton.setVisibility(View.VISIBLE);
        } else {
            holder.trashButton.setVisibility(View.INVISIBLE);
        }

        String msisdn = item.getMaskedMsisdn();
        String email = item.getMaskedEmail();
        // Null or empty counts as missing; GONE removes the row's space, unlike the trash button's
        // INVISIBLE.
        if (TextUtils.isEmpty(msisdn)) {
            holder.phoneText.setVisibility(View.GONE);
        } else {
            holder.phoneText.setVisibility(View.VISIBLE);
            holder.phoneText.setText(msisdn);
        }
        if (TextUtils.isEmpty(email)) {
            holder.emailText.setVisibility(View.GONE);
        } else {
            holder.emailText.setVisibility(View.VISIBLE);
            holder.emailText.setText(email);
        }

        // The position is looked up at click time rather than captured from bind, since rows can
        // shift after binding; NO_POSITION is returned while the row is being removed or laid out.
        holder.clickLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    itemListener.onItemClick(accounts.get(position), position);
                }
            }
        });

        // Same lookup as the row click, but the account goes to the remove listener.
        holder.trashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    removeListener.onItemClick(accounts.get(position), position);
                }
            }
        });

    }

    public void setRemoveListener(OnItemClickListener removeListener) {
        this.removeListener = removeListener;
    }

    @Override
    public int getItemCount() {
        return accounts != null ? accounts.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAccount((AccountViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }


    static class AccountViewHolder extends BaseViewHolder2 {

        LinearLayout clickLayout;
        DGTextView phoneText;
        DGTextView emailText;
        ImageButton trashButton;

        AccountViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        void bindViews(View views) {
            phoneText = views.findViewById(R.id.textViewGsmNo);
            emailText = views.findViewById(R.id.textViewEmail);
            trashButton = views.findViewById(R.id.imageViewTrash);
            clickLayout = views.findViewById(R.id.linearLayoutClick);
        }

        @Override
        void applyStyle(ViewStyler styler) {
            styler.applyPrimaryTextStyle(phoneText);
            styler.applySecondaryTextStyle(emailText);
        }
    }
}
