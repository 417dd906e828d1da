/*
 * Chooses a reading colour scheme from a theme name and exposes it through getters. The
 * constructor sets every field once for the chosen case. The int fields hold R.color resource ids
 * that callers must resolve into actual colours, while webViewTextColor holds a literal hex colour
 * string. There are no setters, so a theme cannot change after it is built.
 */
package com.meltemex.dergilik.models;

import com.meltemex.dergilik.R;

import java.io.Serializable;

public class ArticleTheme implements Serializable {

    private int textColor;
    private int bgColor;
    /**
     * A hex colour string, unlike the other colour fields, which hold resource ids.
     */
    private String webViewTextColor;
    private int placeholderColor;
    private int toolbarBgColor;
    private int separatorColor;
    private int recommendedHeaderColor;
    private int recommendedReadCountColor;
    /**
     * True only for the GREY and BLACK schemes.
     */
    private boolean isDarkTheme;

    /**
     * Matches the name case-sensitively, so "sepia" in lowercase falls through to the WHITE
     * scheme, and so does any other unknown name. A null name throws NullPointerException, because
     * Java switches on a String by calling its hashCode.
     */
    public ArticleTheme(String type) {
        switch (type) {
            case "SEPIA":
                textColor = R.color.black_marlin;
                bgColor = R.color.sepia;
                webViewTextColor = "#3B2617";
                placeholderColor = R.color.sepia;
                toolbarBgColor = R.color.dark_purple;
                separatorColor = R.color.sepia_seperator;
                recommendedHeaderColor = R.color.dark_purple;
                recommendedReadCountColor = R.color.white_seperator;
                isDarkTheme = false;
                break;
            case "GREY":
                textColor = R.color.gallery;
                bgColor = R.color.mine_shaft;
                webViewTextColor = "#ECECEC";
                placeholderColor = R.color.mine_shaft;
                toolbarBgColor = R.color.mine_shaft;
                separatorColor = R.color.grey_seperator;
                recommendedHeaderColor = R.color.white;
                recommendedReadCountColor = R.color.white;
                isDarkTheme = true;
                break;
            case "BLACK":
                textColor = R.color.white;
                bgColor = R.color.black;
                webViewTextColor = "#FFFFFF";
                placeholderColor = R.color.black;
                toolbarBgColor = R.color.black;
                separatorColor = R.color.black_seperator;
                recommendedHeaderColor = R.color.white;
                recommendedReadCountColor = R.color.white_seperator;
                isDarkTheme = true;
                break;
            case "WHITE":
            // Also the fallback for every name that matches no case above.
            default:
                textColor = R.color.dove_gray;
                bgColor = R.color.white;
                webViewTextColor = "#646464";
                placeholderColor = R.color.white;
                toolbarBgColor = R.color.dark_purple;
                separatorColor = R.color.white_seperator;
                recommendedHeaderColor = R.color.dark_purple;
                recommendedReadCountColor = R.color.white_seperator;
                isDarkTheme = false;
                break;
        }
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getPlaceholderColor() {
        return placeholderColor;
    }

    public int getRecommendedHeaderColor() {
        return recommendedHeaderColor;
    }

    public int getRecommendedReadCountColor() {
        return recommendedReadCountColor;
    }

    public int getSeparatorColor() {
        return separatorColor;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getToolbarBgColor() {
        return toolbarBgColor;
    }

    public String getWebViewTextColor() {
        return webViewTextColor;
    }

    public boolean isDarkTheme() {
        return isDarkTheme;
    }
}
