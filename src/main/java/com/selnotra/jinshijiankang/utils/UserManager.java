/*
 * Stores the signed-in user's profile, the chosen club, local histories and app settings in a
 * private SharedPreferences file named "user". Every accessor reopens the file through sp() and
 * reads or writes one key. Strings default to "", so a missing value and an empty one look the
 * same. Per-user flags build their key from the saved user id, so they follow whatever setUserId
 * stored last.
 */
package com.selnotra.jinshijiankang.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.selnotra.jinshijiankang.AppApplication;

/** The signed-in user and the app settings, kept in SharedPreferences. Logged in = the token is not empty. */
public class UserManager {
    /**
     * The instance holds no fields. Every value lives in the preferences file, so instance and
     * static methods see the same data.
     */
    private static final UserManager INSTANCE = new UserManager();

    public static UserManager getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences sp() {
        // MODE_PRIVATE keeps the file readable only by this app.
        return AppApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    private static String get(String key) {
        return sp().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply makes the new value visible to reads at once and writes it to disk in the
        // background, without reporting failure.
        sp().edit().putString(key, value).apply();
    }

    private static boolean get(String key, boolean defaultValue) {
        return sp().getBoolean(key, defaultValue);
    }

    private static void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static void clearToken() {
        // Removes only the token; the profile fields stay until clearUserInfo is called.
        sp().edit().remove("token").apply();
    }

    public static void clearUserInfo() {
        // Leaves the token in place, so the user stays logged in. A logout that also forgets the
        // profile needs both this and clearToken.
        sp().edit().remove("user_id").remove("user_name").remove("phone").remove("nickname").remove("avatar").apply();
    }

    public String getToken() {
        return get("token");
    }

    public void setToken(String token) {
        put("token", token);
    }

    /** Logging out clears the token; logging in is setting one. */
    public void setLoggedIn(boolean loggedIn) {
        // setLoggedIn(true) does nothing; only a non-empty setToken logs the user in.
        if (!loggedIn) {
            clearToken();
        }
    }

    public String getUserId() {
        return get("user_id");
    }

    public void setUserId(String userId) {
        put("user_id", userId);
    }

    public void setUserName(String userName) {
        put("user_name", userName);
    }

    public String getPhone() {
        return get("phone");
    }

    public void setPhone(String phone) {
        put("phone", phone);
    }

    public String getNickname() {
        return get("nickname");
    }

    public void setNickname(String nickname) {
        put("nickname", nickname);
    }

    public String getAvatar() {
        return get("avatar");
    }

    public void setAvatar(String avatar) {
        put("avatar", avatar);
    }

    /** The health aide's chat page, the customer service of every screen. */
    public String getCustomerServiceUrl() {
        return get("health_aide_url");
    }

    public void setHealthAideUrl(String url) {
        put("health_aide_url", url);
    }

    /** The club (service account) the home page shows. */
    public String getSavedServiceAccountId() {
        return get("service_account_id");
    }

    public void setServiceAccountId(String id) {
        put("service_account_id", id);
    }

    public String getSavedServiceAccountName() {
        return get("service_account_name");
    }

    public void setServiceAccountName(String name) {
        put("service_account_name", name);
    }

    public String getSavedServicePic() {
        return get("service_pic");
    }

    public void setServicePic(String pic) {
        put("service_pic", pic);
    }

    public void setFlag(String key, boolean value) {
        put(key, value);
    }

    /** The key of the current user's "has chosen a club" flag. */
    public String getCurrentKey() {
        // With no user id saved, the key is just "club_chosen_".
        return "club_chosen_" + getUserId();
    }

    public boolean hasChosenClub(String userId) {
        // Uses the same key scheme as getCurrentKey, for any user id, and returns false when the
        // flag was never set.
        return get("club_chosen_" + userId, false);
    }

    public void setClubChosen(boolean chosen) {
        // Written for whichever user id is saved at the moment of the call.
        setFlag(getCurrentKey(), chosen);
    }

    public boolean isDeviceReported(String userId) {
        // The key is "device_reported_" plus the user id; returns false when never set.
        return get("device_reported_" + userId, false);
    }

    public String getSearchHistory() {
        return get("search_history");
    }

    public void saveSearchHistory(String json) {
        // The caller owns the JSON layout; the text is stored exactly as given.
        put("search_history", json);
    }

    public String getNoteHistory() {
        return get("note_history");
    }

    public void setNoteHistory(String json) {
        put("note_history", json);
    }

    public String getCollectHistory() {
        return get("collect_history");
    }

    public void setCollectHistory(String json) {
        put("collect_history", json);
    }

    public String getLastUpdateCheckDate() {
        return get("last_update_check_date");
    }

    public void setLastUpdateCheckDate(String date) {
        put("last_update_check_date", date);
    }

    /** Prompt again for an update on a day already checked. */
    public boolean isUpdatePromptEnabled() {
        return get("update_prompt", false);
    }

    public String getChannel() {
        return ChannelUtils.getChannel(AppApplication.getInstance());
    }

    public int getFontIndex() {
        // Without saved values, the index is 1 and the scale is 1.0. The two are stored under
        // separate keys, so changing one leaves the other as it was.
        return sp().getInt("font_index", 1);
    }

    public void saveFontIndex(int index) {
        sp().edit().putInt("font_index", index).apply();
    }

    public float getFontScale() {
        return sp().getFloat("font_scale", 1.0f);
    }

    public void saveFontScale(float scale) {
        sp().edit().putFloat("font_scale", scale).apply();
    }

    /** Most live chat messages kept on screen (server dictionary CHAT_MSGNUM). */
    public int getMaxMessageCount() {
        // Returns 1000 when no value was ever saved.
        return sp().getInt("chat_msg_num", 1000);
    }

    public void setChatMsgNum(int count) {
        sp().edit().putInt("chat_msg_num", count).apply();
    }

    /** Videos start by themselves on Wi-Fi (server dictionary AUTOPLAY). */
    public boolean isAutoPlayEnabled() {
        return get("auto_play", false);
    }

    public void setAutoPlay(boolean autoPlay) {
        put("auto_play", autoPlay);
    }

    public void setAroundEnabled(boolean enabled) {
        put("around", enabled);
    }

    public boolean isPushEnabled() {
        // Push defaults to on, while auto-play and night mode default to off.
        return get("push", true);
    }

    public void setPushEnabled(boolean enabled) {
        put("push", enabled);
    }

    public boolean isNightMode() {
        return get("night_mode", false);
    }

    public void setNightMode(boolean nightMode) {
        put("night_mode", nightMode);
    }

    /** Whether the floating window permission was settled, so the home page need not ask for it. */
    public boolean isOverlayPermissionAsked() {
        // Shares its key with setOverlayPermissionGranted, so this returns true only after a true
        // was stored there.
        return get("overlay_permission", false);
    }

    public void setOverlayPermissionGranted(boolean granted) {
        put("overlay_permission", granted);
    }

    /** The permission is missing again: the home page asks for it next time. */
    public void requestOverlayPermission() {
        // Storing false makes isOverlayPermissionAsked return false again.
        setOverlayPermissionGranted(false);
    }

    public boolean isFirstLaunch() {
        // Stays true until setFirstLaunch(false) is stored.
        return get("first_launch", true);
    }

    public void setFirstLaunch(boolean firstLaunch) {
        put("first_launch", firstLaunch);
    }
}
