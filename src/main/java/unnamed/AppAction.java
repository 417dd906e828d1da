/*
 * Models one entry of a debug menu addressed by a slash-separated path such as
 * "AlterManager/Token/setter". getSubKeys lists the segments one level below the current key among
 * the fixed action paths, and getType classifies the entry by the first of those segments.
 * execute, getDescription and getValue pick a branch by substring tests on the key, to write or
 * read stored URLs, the access token and the log, or to clear app data.
 */
package unnamed;

import com.meltemex.dergilik.DergilikApplication;
import com.meltemex.dergilik.enums.DebugType;
import com.meltemex.dergilik.utils.AppUtils;
import com.meltemex.dergilik.utils.SharedPrefUtils;
import com.meltemex.dergilik.utils.TokenStore;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AppAction {

    private String key = "";
    /**
     * Static, so every instance shares it; the instance initializer below rebuilds it on each
     * construction, and it stays null until the first AppAction is created.
     */
    public static ArrayList<String> actions;
    {
        actions = new ArrayList<>();
        actions.add("NetworkManager/URLs/NewspaperUrl/setter");
        actions.add("NetworkManager/URLs/MagazineUrl/setter");
        actions.add("AlterManager/Token/setter");
        actions.add("AlterManager/Reset/click");
        actions.add("Logger/Log/getter");
        actions.add("CrashApp");
    }

    public void execute(String parameter){
        // The branches test substrings in order and the first match wins, so a key such as
        // "NetworkManager/URLs/NewspaperUrl/setter" only sets the newspaper URL; a key matching
        // none of them does nothing.
        if (key.contains("NewspaperUrl"))
            SharedPrefUtils.getInstance().setNewspaperBaseUrl(parameter);
        else if (key.contains("MagazineUrl"))
            SharedPrefUtils.getInstance().setMagazineBaseUrl(parameter);
        else if (key.contains("Token"))
            TokenStore.getInstance(DergilikApplication.getContext()).setAccessToken(parameter);
        else if (key.contains("Reset")){
            // Preferences are cleared before storage.
            SharedPrefUtils.getInstance().clearAll();
            AppUtils.clearStorage();
        }
        else if ("CrashApp".equals(key)) {
            // Deliberately reads past the array end to crash the app
            String text = "Crashing app" + (new String[1])[2];
        }
    }

    /**
     * The key should end in "/" to yield real segments: key "NetworkManager/URLs/" leaves
     * "NewspaperUrl/setter" and "MagazineUrl/setter", giving "NewspaperUrl" and "MagazineUrl",
     * while key "NetworkManager" leaves "/URLs/..." and gives only "". The order of the result
     * follows HashSet iteration and is unspecified.
     */
    public ArrayList<String> getSubKeys() {
        Set<String> set = new HashSet<>();
        Set<String> subkey = new HashSet<>();
        for (int i = 0; i < actions.size(); i++)
            if (actions.get(i).startsWith(key))
                set.add(actions.get(i).substring(key.length()));
        for (String s : set) {
            s = s.split("/")[0];
            subkey.add(s);
        }
        return new ArrayList<>(subkey);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getDescription() {
        if (key.contains("NewspaperUrl"))
            return "Newspaper Url";
        else if (key.contains("MagazineUrl"))
            return "Mazagine Url";
        else if (key.contains("Token"))
            return "User Token";
        else if (key.contains("Log"))
            return "User Log";
        else if (key.contains("Reset"))
            return "Reset Dergilik App";
        return "";
    }

    public String getValue() {
        if (key.contains("NewspaperUrl"))
            return DergilikApplication.getContext().getNewspaperBaseUrl();
        else if (key.contains("MagazineUrl"))
            return DergilikApplication.getContext().getMagazineBaseUrl();
        else if (key.contains("Token"))
            return DergilikApplication.getContext().getAuthKey();
        else if (key.contains("Log"))
            return DergilikLogger.readLogContent();
        return "";
    }

    /**
     * Example: key "AlterManager/Token/" gives the single segment "setter", so the result is
     * setter; with several children, get(0) takes whichever comes first, and if no action starts
     * with the key the list is empty and get(0) throws IndexOutOfBoundsException.
     */
    public DebugType getType() {
        if (getSubKeys().get(0).equals("setter"))
            return DebugType.setter;
        else if (getSubKeys().get(0).equals("getter"))
            return DebugType.getter;
        else if (getSubKeys().get(0).equals("click"))
            return DebugType.click;

        else return DebugType.path;
    }

}
