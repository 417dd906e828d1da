/*
 * Shows the license list of third-party libraries, loading a Turkish or an English text asset
 * depending on the device language. It sends a Help analytics event with the section "Libraries"
 * every time the fragment starts.
 */
package com.meltemex.dergilik.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meltemex.dergilik.databinding.FragmentLibrariesBinding;
import com.meltemex.dergilik.events.Help;
import com.meltemex.dergilik.network.ObsalioUserSync;
import com.meltemex.dergilik.utils.AppUtils;

import java.util.Locale;

public class LibrariesFragment extends Fragment {
  private FragmentLibrariesBinding binding;

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    binding = FragmentLibrariesBinding.inflate(inflater,container,false);

    String licensesString;

    // Only the language code "tr" selects the Turkish file; every other locale gets the English
    // one.
    if(Locale.getDefault().getLanguage().equals("tr"))
      licensesString = AppUtils.readAssetFile(binding.tvLibsText.getContext(), "libraries_android_tr.txt");
    else
      licensesString = AppUtils.readAssetFile(binding.tvLibsText.getContext(), "libraries_android_en.txt");

    binding.tvLibsText.setText(licensesString);
    return binding.getRoot();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clears the binding so the fragment does not keep the destroyed views.
    binding = null;
  }

  @Override
  public void onStart() {
    super.onStart();
    sendEvent();
  }
  /**
   * Runs from onStart, so each return to this screen sends the event again.
   */
  private void sendEvent() {
    Help help = new Help();
    help.setSection("Libraries");
    ObsalioUserSync.sendObsalioEvent(help);
  }
}
