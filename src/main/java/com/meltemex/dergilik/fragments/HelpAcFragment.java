/*
 * Hosts the help screen as two panes and fills them with child fragments each time the fragment
 * starts. The chosen screen key is kept through onSaveInstanceState and read back in onCreate, and
 * onStart uses it to pick which fragments go in the left and right containers. Each start also
 * logs the opening to the debug log, to the analytics instance on BaseActivity and to Obsalio.
 */
package com.meltemex.dergilik.fragments;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.obsalio.Obsalio;
import com.meltemex.dergilik.R;
import com.meltemex.dergilik.activities.BaseActivity;
import com.meltemex.dergilik.activities.NasilKullanirimActivity;
import com.meltemex.dergilik.events.Help;
import unnamed.DergilikLogger;

public class HelpAcFragment extends Fragment {
    BaseActivity baseActivity;
    @Bind(R.id.container_left_help)
    FrameLayout containerLeft;
    @Bind(R.id.container_right_help)
    FrameLayout containerRight;
    private final String SCREEN="screen";
    String screen;

    FragmentManager fm;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_help, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without saved state, screen stays null, which sends onStart to the default branch.
        if(savedInstanceState != null){
            screen = savedInstanceState.getString(SCREEN);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        DergilikLogger.logDebug(" HelpAcFragment - yardim ekrani acildi");

        baseActivity = (BaseActivity) getActivity();
        baseActivity.firebaseAnalytics.logEvent("help",null);

        // Uses the activity's fragment manager, not the child manager, so the panes are placed by
        // container id in the activity's view hierarchy.
        fm = getActivity().getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();

        if(screen != null) {
            switch (screen) {
                // For "sss" and "contact" the right pane gets the matching content fragment and
                // the left pane a HelpFragment built with the same key.
                case "sss":
                    ft.replace(R.id.container_right_help, new SssFragment());
                    ft.add(R.id.container_left_help, HelpFragment.newInstance(screen));
                    ft.commit();
                    break;
                case "contact":
                    ft.replace(R.id.container_right_help, new BizeUlasinFragment());
                    ft.add(R.id.container_left_help, HelpFragment.newInstance(screen));
                    ft.commit();
                    break;
                case "nasil":
                    // This case commits nothing, so the transaction begun above is dropped; a key
                    // matching no case also leaves both panes untouched.
                    NasilKullanirimActivity.newIntent(getContext(), null);
                    break;
            }
        }
        else{
            ft.replace(R.id.container_right_help, new SssFragment());
            ft.replace(R.id.container_left_help, HelpFragment.newInstance(screen));
            ft.commit();
        }
        Obsalio.sendEvent(new Help());
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keep the selected help screen across a configuration change
        outState.putString(SCREEN, screen);
    }
}
