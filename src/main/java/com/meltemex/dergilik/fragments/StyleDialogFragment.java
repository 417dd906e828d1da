/*
 * Shows a side dialog where the reader picks a theme (white, sepia, grey or black), a font size
 * and a brightness level. Every choice is reported to the host activity through
 * ScreenStyleListener. The host must implement that interface, because it is cast from the
 * activity in onCreateView. onViewCreated wires the four theme buttons and restores the saved
 * theme, font size and brightness from preferences. Each theme method restyles the four buttons,
 * the dialog window background, the icon tints and the status bar, and then notifies the listener.
 * The code only reads preferences, so storing the choices is left to the listener.
 */
package com.meltemex.dergilik.fragments;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.meltemex.dergilik.R;
import com.meltemex.dergilik.databinding.FragmentDialogStyleBinding;
import com.meltemex.dergilik.listeners.DebouncedClickListener;
import com.meltemex.dergilik.utils.DergilikSharedPreferences;

public class StyleDialogFragment extends DialogFragment {

    private FragmentDialogStyleBinding binding;

    /**
     * Set by casting the activity in onCreateView, which throws ClassCastException if the host
     * does not implement the interface. The seek bar callbacks check it for null, but the theme
     * methods call it directly.
     */
    ScreenStyleListener screenStyleChangeListener;

    /**
     * Tints a mutated copy of the unselected background with the given color resource. Only ShapeDrawable,
     * GradientDrawable and ColorDrawable are tinted; any other type is returned as loaded.
     */
    private Drawable getUnSelectedBackgroundByColor(int color) {
        // Every unselected button starts from the same sepia-outline drawable and only its fill
        // color is changed.
        Drawable drawable = ContextCompat.getDrawable(binding.tvWhiteA.getContext(), R.drawable.bg_unselected_sepia_theme);
        // Mutating gives this drawable its own state, so recoloring one button does not recolor
        // the others loaded from the same resource.
        if (drawable != null) drawable = drawable.mutate();
        if (drawable instanceof ShapeDrawable) {
            ((ShapeDrawable) drawable).getPaint().setColor(ContextCompat.getColor(binding.tvWhiteA.getContext(), color));
        } else if (drawable instanceof GradientDrawable) {
            ((GradientDrawable) drawable).setColor(ContextCompat.getColor(binding.tvWhiteA.getContext(), color));
        } else if (drawable instanceof ColorDrawable) {
            ((ColorDrawable) drawable).setColor(ContextCompat.getColor(binding.tvWhiteA.getContext(), color));
        }
        // Can be null if the resource fails to load, which leaves the view without a background.
        return drawable;
    }

    public static StyleDialogFragment newInstance() {
        return new StyleDialogFragment();
    }

    private void setBlackTheme() {
        binding.tvBlackA.setBackground(ContextCompat.getDrawable(binding.tvBlackA.getContext(), R.drawable.bg_selected_black_theme));
        binding.tvWhiteA.setBackground(getUnSelectedBackgroundByColor(R.color.white));
        binding.tvGreyA.setBackground(getUnSelectedBackgroundByColor(R.color.dove_gray));
        binding.tvSepiaA.setBackground(getUnSelectedBackgroundByColor(R.color.sepia));
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window background is the dialog's translucent panel color, so it changes with
            // each theme.
            getDialog().getWindow().setBackgroundDrawableResource(R.color.mine_shaft_super_fake_alpha_73);
        }
        setIconColorFilter(R.color.white);
        // The listener hears the new theme before the status bar is restyled.
        screenStyleChangeListener.onThemeChanged("BLACK");
        setStatusBarStyle(R.color.black, true);
    }

    private void setBrightnessSeekBar() {
        // -1 marks that no brightness was saved; saved values are fractions, where 1.0 is full
        // brightness.
        float seekBarBrightnessProgressValue = DergilikSharedPreferences.getFloat("userArticleBrightness", -1.0F);
        if (seekBarBrightnessProgressValue == -1) {
            // With nothing saved the bar starts in the middle of its range.
            binding.sbBrightness.setProgress(50);
        } else {
            // The fraction is scaled to bar progress and truncated, e.g. 0.756 becomes 75.
            binding.sbBrightness.setProgress((int) (seekBarBrightnessProgressValue * 100));
        }
        binding.sbBrightness.getProgressDrawable().setColorFilter(getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.sbBrightness.getThumb().setColorFilter(getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.SRC_IN);
        // The listener is attached after the initial setProgress, so restoring the saved value
        // does not report a change to the host.
        binding.sbBrightness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (screenStyleChangeListener != null) {
                    // Progress is converted back to a fraction, e.g. 75 becomes 0.75f.
                    screenStyleChangeListener.onBrightnessChanged(progress / 100f);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    private void setFontSizeSeekBar() {
        // Defaults to step 5 when no font size was saved; the bar value is used as is, with no
        // scaling.
        int seekBarFontSIzeProgressValue = DergilikSharedPreferences.getInt("userArticleFontSizeProgressValue", 5);
            binding.sbFont.setProgress(seekBarFontSIzeProgressValue);
        binding.sbFont.getProgressDrawable().setColorFilter(getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.SRC_IN);
        binding.sbFont.getThumb().setColorFilter(getResources().getColor(R.color.orange), android.graphics.PorterDuff.Mode.SRC_IN);
        // As with brightness, the listener comes after the restore, so only later moves reach the
        // host.
        binding.sbFont.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (screenStyleChangeListener != null) {
                    // The raw bar step is forwarded, even though the interface names it a
                    // percentage.
                    screenStyleChangeListener.onFontSizeChanged(progress);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

    }

    private void setGreyTheme() {
        binding.tvGreyA.setBackground(ContextCompat.getDrawable(binding.tvGreyA.getContext(), R.drawable.bg_selected_grey_theme));
        binding.tvBlackA.setBackground(getUnSelectedBackgroundByColor(R.color.black));
        binding.tvWhiteA.setBackground(getUnSelectedBackgroundByColor(R.color.white));
        binding.tvSepiaA.setBackground(getUnSelectedBackgroundByColor(R.color.sepia));
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawableResource(R.color.mine_shaft_alpha_73);
        setIconColorFilter(R.color.gray_fake);
        screenStyleChangeListener.onThemeChanged("GREY");
        setStatusBarStyle(R.color.mine_shaft_fake, true);

    }

    /**
     * Tints the brightness and font icons so they stay visible on each theme's panel color; all
     * four tints resolve the color from the same view's context.
     */
    private void setIconColorFilter(int color) {
        binding.ivSmallBrightness.setColorFilter(ContextCompat.getColor(binding.ivSmallBrightness.getContext(), color));
        binding.ivBigBrightness.setColorFilter(ContextCompat.getColor(binding.ivSmallBrightness.getContext(), color));
        binding.ivSmallFont.setColorFilter(ContextCompat.getColor(binding.ivSmallBrightness.getContext(), color));
        binding.ivBigFont.setColorFilter(ContextCompat.getColor(binding.ivSmallBrightness.getContext(), color));
    }

    private void setSepiaTheme() {
        binding.tvSepiaA.setBackground(ContextCompat.getDrawable(binding.tvSepiaA.getContext(), R.drawable.bg_selected_sepia_theme));
        binding.tvBlackA.setBackground(getUnSelectedBackgroundByColor(R.color.black));
        binding.tvGreyA.setBackground(getUnSelectedBackgroundByColor(R.color.dove_gray));
        binding.tvWhiteA.setBackground(getUnSelectedBackgroundByColor(R.color.white));
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawableResource(R.color.quarter_spanish_white_alpha_73);
        setIconColorFilter(R.color.black_marlin);
        screenStyleChangeListener.onThemeChanged("SEPIA");
        setStatusBarStyle(R.color.quarter_spanish_white, false);
    }

    /**
     * Restyles the dialog window's status bar, not the activity's. setStatusBarColor needs API 21,
     * and on API 23 and above the light argument chooses which system UI visibility value is
     * applied.
     */
    private void setStatusBarStyle(int color, boolean light) {
        if (getDialog() != null && getDialog().getWindow() != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getDialog().getWindow();
                window.setStatusBarColor(getResources().getColor(color));
                // Check if device is new enough (version 6.0)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Light status bar icons when requested, dark icons otherwise
                    window.getDecorView().setSystemUiVisibility(light ? 0 : 8192);
                }
            }
        }
    }

    private void setStyleButtonAndTextView(String theme) {
        // Any unknown or missing theme name falls back to white, e.g. "RED" gives the white theme.
        switch (theme) {
            case "WHITE":
                setWhiteTheme();
                break;
            case "SEPIA":
                setSepiaTheme();
                break;
            case "GREY":
                setGreyTheme();
                break;
            case "BLACK":
                setBlackTheme();
                break;
            default:
                setWhiteTheme();
                break;
        }
    }

    private void setWhiteTheme() {
        binding.tvWhiteA.setBackground(ContextCompat.getDrawable(binding.tvWhiteA.getContext(), R.drawable.bg_selected_white_theme));
        binding.tvBlackA.setBackground(getUnSelectedBackgroundByColor(R.color.black));
        binding.tvGreyA.setBackground(getUnSelectedBackgroundByColor(R.color.dove_gray));
        binding.tvSepiaA.setBackground(getUnSelectedBackgroundByColor(R.color.sepia));
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawableResource(R.color.white_alpha_73);
        setIconColorFilter(R.color.dove_gray);
        screenStyleChangeListener.onThemeChanged("WHITE");
        setStatusBarStyle(R.color.white, false);
    }

    @Override
    public void onActivityCreated(Bundle arg0) {
        super.onActivityCreated(arg0);
        // The animation style is set on the window attributes once the dialog exists, so it
        // applies to the dialog's enter and exit.
        if (getDialog() != null && getDialog().getWindow() != null && getDialog().getWindow().getAttributes() != null) {
            getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // API 18 alone gets the app's padding-free dialog theme; every other level uses the device
        // default light dialog without an action bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.WithOutPaddingDialogTheme);
        } else {
            setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_DeviceDefault_Light_Dialog_NoActionBar);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentDialogStyleBinding.inflate(inflater, container, false);
        screenStyleChangeListener = (ScreenStyleListener) getActivity();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the binding releases the views; the theme and seek bar methods dereference it,
        // so they must not run after this.
        binding = null;
    }

    public void onIvBlackClicked() {
        setBlackTheme();
    }

    public void onIvGreyClicked() {
        setGreyTheme();
    }

    public void onIvSepiaClicked() {
        setSepiaTheme();
    }

    public void onIvWhiteClicked() {
        setWhiteTheme();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null) {

            // Removes the background dimming and keeps the reading screen fully visible behind the
            // dialog.
            getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(true);
            WindowManager.LayoutParams wmlp = getDialog().getWindow().getAttributes();
            // Pins the dialog to the end edge of the screen, vertically centered.
            wmlp.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            getDialog().getWindow().setAttributes(wmlp);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The debounced listener keeps rapid repeat taps from switching themes several times.
        binding.tvWhiteA.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onIvWhiteClicked();
            }
        });
        binding.tvBlackA.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onIvBlackClicked();
            }
        });
        binding.tvGreyA.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onIvGreyClicked();
            }
        });
        binding.tvSepiaA.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                onIvSepiaClicked();
            }
        });
        // Restoring the theme also calls onThemeChanged, so the host receives the current theme as
        // soon as the dialog opens.
        String deviceStyle = DergilikSharedPreferences.getString("userArticleTheme", "WHITE");
        setStyleButtonAndTextView(deviceStyle);
        // The seek bars are restored after the theme, and their listeners are attached after their
        // initial values are set.
        setFontSizeSeekBar();
        setBrightnessSeekBar();
    }

    /**
     * Implemented by the host activity. The font callback receives the seek bar step, and the
     * brightness callback receives the bar progress divided by 100, a value from 0 to 1 for a
     * 0–100 bar.
     */
    public interface ScreenStyleListener {
        void onThemeChanged(String theme);

        void onFontSizeChanged(int fontSizePercentage);

        void onBrightnessChanged(float brightnessPercentage);
    }
}
