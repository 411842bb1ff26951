/*
 * Singleton wrapper around the APP_LOCK_SETTINGS preferences. Lists are kept as one string joined
 * by ‼, and launch times as a JSON map of package to seconds. Locked packages live under
 * app_package_key. Vault items live under saved_vault_item_key, each packed as four ₱-separated
 * fields. getList splits a list and drops empty entries, addToList appends to it, and
 * removeFromList rewrites it without exact matches.
 */
package app.prefs.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.vault.item.VaultItem;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import app.util.PrefsUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class LockPrefs {

    public static LockPrefs instance;
    public final SharedPreferences prefs;

    public LockPrefs(Context context) {
        prefs = context.getSharedPreferences("APP_LOCK_SETTINGS", Context.MODE_PRIVATE);
    }

    /**
     * Created on the first call with the context passed then, and reused for every later call
     * whatever context is given.
     */
    public static LockPrefs getInstance(Context context){
        if(instance == null)
            instance = new LockPrefs(context);

        return instance;
    }

    public void removeVaultItem(VaultItem vaultItem){
        // itemId₱originalPath₱objectDirectory₱filename

        String vaultData = vaultItem.id.replace("₱", "P") + "₱" +
                vaultItem.originalPath.replace("₱", "P") + "₱" +
                vaultItem.directory.replace("₱", "P") + "₱" +
                vaultItem.fileName.replace("₱", "P");

        removeFromList("saved_vault_item_key", vaultData);
    }

    public List<String> getLockedPackages(){
        return getList("app_package_key");
    }

    public List<VaultItem> getVaultItems(){
        List<String> itemsSaved = getList("saved_vault_item_key");
        ArrayList<VaultItem> vaultItems = new ArrayList<>();

        for(String vaultItem : itemsSaved){
            String[] itemData = vaultItem.split("₱");
            // Expects every entry to split into at least four parts in that order, for example
            // "a₱b₱c₱d" gives id a, originalPath b, directory c, fileName d.
            vaultItems.add(new VaultItem(itemData[0], itemData[1], itemData[2], itemData[3]));
        }

        return vaultItems;
    }

    public HashMap<String, Long> getLaunchTimes() {
        Gson gson = new GsonBuilder().create();
        String launchTimeStr = prefs.getString("app_launch_time", "");
        Type type = new TypeToken<HashMap<String, Long>>() {}.getType();
        HashMap<String, Long> list = new HashMap<>();

        // With nothing saved, a new empty map is returned, so callers can put into it and write it
        // back.
        if (!launchTimeStr.isEmpty()){
            list =  gson.fromJson(launchTimeStr, type);
        }
        return list;
    }

    public final List<String> getList(String key) {
        String elements = prefs.getString(key, "");
        // An empty stored string splits to one empty entry, which removeAll then drops, giving an
        // empty list; "a‼b" gives [a, b]. The list is a fresh ArrayList, so callers may change it.
        ArrayList<String> list = new ArrayList<>(Arrays.asList(elements.split("‼")));
        list.removeAll(Collections.singleton(""));

        return list;
    }

    public final void addToList(String key, String element){
        String elements = prefs.getString(key, "");

        // The first element has any ‼ turned into !!; later ones go through PrefsUtils.concatThree
        // with ‼ between them. Duplicates are not checked.
        if(elements.isEmpty())
            elements = element.replace("‼", "!!");
        else
            elements = PrefsUtils.concatThree(elements, "‼", element);

        PrefsUtils.putStringPreference(prefs, key, elements);
    }

    /**
     * Removes the entries equal to element; an entry that only contains it (such as a longer
     * package name) stays.
     */
    public final void removeFromList(String key, String element){
        List<String> list = getList(key);
        list.removeAll(Collections.singleton(element));

        // Joining an empty list stores the empty string, which getList reads back as an empty
        // list.
        PrefsUtils.putStringPreference(prefs, key, TextUtils.join("‼", list));
    }

}
