/*
 * Shows the accounts that already have sessions and lets the user resume one or remove it. The
 * account list arrives through fragment arguments and fills an AccountAdapter. Item taps become
 * presenter requests: a login-type lookup when the account needs a login, otherwise an auto-login.
 * Presenter callbacks either start the dispatcher flow named by the response's flow type or, for
 * removal, drop the chosen account from the list and refresh the adapter. The presenter is
 * injected through setLoginPresenter and released in onDestroy, which in
 * ActiveSessionsPresenterImpl cancels pending calls.
 */
package com.sysabex.dssgate.flow.activeSessions;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sysabex.dssgate.BaseFragment;
import com.sysabex.dssgate.OnItemClickListener;
import com.sysabex.dssgate.R;
import com.sysabex.dssgate.adapter.AccountAdapter;
import com.sysabex.dssgate.client.dto.request.AutoLoginForAccountRequestDto;
import com.sysabex.dssgate.client.dto.request.GetLoginTypeForAccountRequestDto;
import com.sysabex.dssgate.client.dto.request.RemoveAccountRequestDto;
import com.sysabex.dssgate.client.dto.response.AutoLoginForAccountResponseDto;
import com.sysabex.dssgate.client.dto.response.GetLoginTypeResponseDto;
import com.sysabex.dssgate.client.dto.response.RemoveAccountResponseDto;
import com.sysabex.dssgate.client.model.Account;
import com.sysabex.dssgate.client.model.FlowType;
import com.sysabex.dssgate.dispatcher.DGDispatcherActivity;
import com.sysabex.dssgate.flow.mcLogin.LoginPresenter;
import com.sysabex.dssgate.util.AppUtils;
import com.sysabex.dssgate.util.ViewStyler;
import com.sysabex.dssgate.view.DGButton;

import java.util.ArrayList;
import java.util.List;

public class ActiveSessionsFragment extends BaseFragment implements ActiveSessionsView {

    private TextView titleView;
    private TextView noAccountView;
    private TextView descriptionView;
    private RecyclerView recyclerView;
    private DGButton newUserButton;

    private AccountAdapter adapter;
    /**
     * The same list instance is handed to the adapter, and removal edits it in place instead of
     * replacing it.
     */
    private List<Account> accounts;
    /**
     * Set when removal is confirmed and read by onRemoveAccountResponse to know which account to
     * drop.
     */
    private Account selectedAccount;
    /**
     * Kept so the confirm button's listener can dismiss the dialog it belongs to.
     */
    private Dialog removeDialog;

    private ActiveSessionsPresenter presenter;
    private LoginPresenter loginPresenter;

    @Override
    protected int getLayoutResId() {
        return R.layout.dg_fragment_activesessions;
    }

    @Override
    protected String getTitleKey() {
        return "Aktif oturumlar ekranı";
    }

    public static ActiveSessionsFragment newInstance(List<Account> accounts) {

        Bundle args = new Bundle();

        // Copied into an ArrayList because Bundle.putSerializable needs a Serializable value and
        // the List interface does not guarantee one; initViews reads it back under the same key.
        args.putSerializable("bundle.key.item", new ArrayList<>(accounts));
        ActiveSessionsFragment fragment = new ActiveSessionsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setLoginPresenter(ActiveSessionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void initViews(View view) {
        titleView = view.findViewById(R.id.textViewTitle);
        noAccountView = view.findViewById(R.id.textViewNoAccount);
        descriptionView = view.findViewById(R.id.textViewDescription);
        recyclerView = view.findViewById(R.id.recyclerView);
        newUserButton = view.findViewById(R.id.buttonNewUser);

        // Unchecked cast of the list that newInstance stored under this key.
        accounts = (List<Account>) getArguments().getSerializable("bundle.key.item");
        adapter = new AccountAdapter(accounts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);

        titleView.setText(getLocalizedText("accountmngpage.title"));
        descriptionView.setText(getLocalizedText("accountmngpage.desc"));
        newUserButton.setText(getLocalizedText("accountmngpage.remove.link.text"));
        // An empty list swaps the recycler for the no-account message; onRemoveAccountResponse
        // applies the same switch when the last account is removed.
        if (accounts.isEmpty()) {
            noAccountView.setText(getLocalizedText("accountmngpage.noaccount"));
            noAccountView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            noAccountView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
        adapter.setItemListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int position) {

                Account account = (Account) item;
                // Accounts that need a login first ask the backend which login type to use, and
                // the rest go straight to auto-login. Both requests carry only the account id.
                if (account.isLoginRequired()) {
                    GetLoginTypeForAccountRequestDto dto = new GetLoginTypeForAccountRequestDto();
                    dto.setId(account.getId());
                    presenter.getLoginType(dto);
                } else {
                    AutoLoginForAccountRequestDto autoLoginRequestDto = new AutoLoginForAccountRequestDto();
                    autoLoginRequestDto.setId(account.getId());
                    presenter.autoLogin(autoLoginRequestDto);
                }
            }
        });
        adapter.setRemoveListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object item, int index) {

                String title = getLocalizedText("accountmngpage.popup.remove.title");
                String description = getLocalizedText("accountmngpage.popup.remove.description");
                String positiveButtonText = getLocalizedText("accountmngpage.popup.remove.button.accept");
                String negativeButtonText = getLocalizedText("accountmngpage.popup.remove.button.decline");

                View.OnClickListener positiveButtonListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        RemoveAccountRequestDto dto = new RemoveAccountRequestDto();
                        Account account = (Account) item;
                        // Recorded before the request so the success callback can filter this
                        // account out of the list.
                        selectedAccount = account;
                        dto.setId(account.getId());
                        presenter.removeAccount2(dto);
                        // removeDialog is assigned only after this listener is built, but the
                        // click can happen only once the dialog is shown, so by then the field
                        // holds it.
                        if (removeDialog != null) {
                            removeDialog.dismiss();
                        }
                    }
                };
                View.OnClickListener negativeButtonListener = null;

                removeDialog = showDialogWithTwoButtons(title, description, positiveButtonText, positiveButtonListener, negativeButtonText, negativeButtonListener);
            }
        });
        newUserButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = DGDispatcherActivity.createIntent(getActivity(), FlowType.SHOW_LOGIN_PAGE);
                // 666 is the request code for every flow this screen starts.
                startActivityForResult(intent, 666);
            }
        });
    }

    @Override
    protected void onViewsReady(ViewStyler viewStyler) {
        viewStyler.styleTitle(titleView);
        viewStyler.styleDescription(descriptionView);
        viewStyler.styleDescription(noAccountView);
        viewStyler.styleButton(newUserButton);
    }

    //presenter callbacks

    @Override
    public void onAutoLoginResponse(AutoLoginForAccountResponseDto responseDto) {

        // The result status decides which flow the dispatcher opens, and the whole response
        // travels along as extras; if the dispatcher yields no intent, nothing is started.
        FlowType flowType = responseDto.getResultStatus().getFlowType();
        Intent intent = DGDispatcherActivity.createIntent(getActivity(), flowType, AppUtils.toExtras(responseDto));
        if (intent != null) {
            startActivityForResult(intent, 666);
        }
    }

    @Override
    public void onLoginTypeResponse(GetLoginTypeResponseDto responseDto) {

        // Same dispatch as onAutoLoginResponse, driven by the login-type response.
        FlowType flowType = responseDto.getResultStatus().getFlowType();
        Intent intent = DGDispatcherActivity.createIntent(getActivity(), flowType, AppUtils.toExtras(responseDto));
        if (intent != null) {
            startActivityForResult(intent, 666);
        }
    }

    @Override
    public void onRemoveAccountResponse(RemoveAccountResponseDto responseDto) {

        // Keeps every account whose id differs from the removed one: with ids 1, 2, 3 and 2
        // removed, 1 and 3 remain. The list is then cleared and refilled rather than reassigned,
        // so the field still refers to the list object that was passed to the adapter.
        List<Account> updatedAccounts = new ArrayList<>();
        for (Account account : accounts) {
            if (account.getId() != selectedAccount.getId()) {
                updatedAccounts.add(account);
            }
        }
        accounts.clear();
        accounts.addAll(updatedAccounts);
        adapter.notifyDataSetChanged();

        // Only switches to the empty state; a non-empty result leaves the visible views as they
        // are.
        if (accounts.isEmpty()) {
            noAccountView.setText(getLocalizedText("accountmngpage.noaccount"));

            noAccountView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    //error callbacks
    @Override
    public void showAutoLoginError(String errorMessage) {
        showMessage(errorMessage);
    }

    @Override
    public void showLoginTypeError(String errorMessage) {
        showMessage(errorMessage);
    }

    @Override
    public void showRemoveAccountError(String errorMessage) {
        showMessage(errorMessage);
    }

    //destroy view & release presenter
    @Override
    public void onDestroy() {

        // Outstanding requests are cancelled through each presenter's release before the base
        // teardown runs.
        if (presenter != null) {
            presenter.release();
        }

        if (loginPresenter != null) {
            loginPresenter.release();
        }
        super.onDestroy();
    }
}
