/*
 * Drives a debug menu laid out as a tree of slash-separated config paths. The current position is
 * the prefix held in key. getDebugTitle lists the distinct next segments under that prefix, and
 * getState reports whether the position is a leaf action (setter, getter, click) or another path
 * level. At a leaf, getName and getProperty give a label and the current value. getClickEvent
 * writes new text into shared preferences or the token store, or, for Reset, clears preferences
 * and deletes all downloads. All of these match on substrings of key, so the caller must move key
 * through the tree with setKey before calling them.
 */
package com.meltemex.dergilik.debug;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.enums.DebugType;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.TokenStore;
import com.meltemex.dergilik.utils.Utils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import unnamed.DergilikLogger;

public class DebugController {

    /**
     * The field is static, so every instance shares it, and each constructor call refills it with
     * the same five paths.
     */
    public static ArrayList<String> configs;
    private ArrayList<String> dummyConfigs;

    /**
     * Path prefix of the current menu level; the empty string means the root. It must end with a
     * slash for its children to be listed; see getDebugTitle.
     */
    private String key = "";

    public DebugController() {
        configs = new ArrayList<>();
        configs.add("NetworkManager/URLs/NewspaperUrl/setter");
        configs.add("NetworkManager/URLs/MagazineUrl/setter");
        configs.add("AlterManager/Token/setter");
        configs.add("AlterManager/Reset/click");
        configs.add("LogManager/Log/getter");
    }


    public ArrayList<String> getDebugTitle() {

        // The set removes repeats: at the root, two paths give NetworkManager but it is listed
        // once. HashSet order is unspecified, so the order of the returned list can vary.
        Set<String> tmpSet = new HashSet<String>();

        for (int i = 0; i < configs.size(); i++) {
            if (configs.get(i).startsWith(this.key)) {
                String tmp = configs.get(i);
                // Example: with key "NetworkManager/URLs/", the remainder "NewspaperUrl/setter"
                // yields NewspaperUrl. Without the trailing slash, key "NetworkManager" leaves
                // "/URLs/...", and the first part of that split is the empty string.
                tmpSet.add(tmp.substring(this.key.length()).split("/")[0]);
            }
        }

        return new ArrayList<>(tmpSet);

    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public DebugType getState() {

        // Only the first title is checked. At a leaf level such as key "AlterManager/Reset/", the
        // single title is click; an inner level lists segment names, which gives path. If key
        // matches no config, the list is empty and get(0) throws IndexOutOfBoundsException.
        return getDebugTitle().get(0).equals("setter") ? DebugType.setter : getDebugTitle().get(0).equals("getter") ? DebugType.getter :
                getDebugTitle().get(0).equals("click") ? DebugType.click : DebugType.path;

    }

    public String getName() {

        // The checks run in order and the first substring hit wins; a key that matches none of
        // them, such as the root, gives an empty string.
        return key.contains("NewspaperUrl") ? "Newspaper Url" :
                key.contains("MagazineUrl") ? "Mazagine Url" :
                        key.contains("Token") ? "User Token" : key.contains("Log") ? "User Log" : key.contains("Reset") ? "Reset Dergilik App" : "";
    }


    public String getProperty() {

        // Reset keys, and keys matching nothing, return an empty string; Log keys return the whole
        // log content.
        return key.contains("NewspaperUrl") ? DergilikApplication.getContext().getNewspaperBaseUrl() :
                key.contains("MagazineUrl") ? DergilikApplication.getContext().getMagazineBaseUrl() :
                        key.contains("Token") ? DergilikApplication.getContext().getAuthKey() : key.contains("Log") ? DergilikLogger.readLogContent() : "";

    }


    public void getClickEvent(String text) {

        // Log keys fall through every branch, so a click on them writes nothing.
        if (key.contains("NewspaperUrl"))
            SharedPrefUtils.getInstance().setNewspaperBaseUrl(text);

        else if (key.contains("MagazineUrl"))
            SharedPrefUtils.getInstance().setMagazineBaseUrl(text);

        else if (key.contains("Token"))
            TokenStore.getInstance(DergilikApplication.getContext()).setAccessToken(text);

        else if (key.contains("Reset")) {
            SharedPrefUtils.getInstance().clearAll();
            Utils.deleteAllDownloads();
        }

    }


}
