/*
 * Persists the first launch time, the device id and three push counters in a private
 * SharedPreferences file named push_preferences. Every getter falls back to 0 or null when nothing
 * is stored yet. Every setter overwrites its value through apply, which updates memory at once and
 * writes to disk later. A read right after a write in the same process therefore already sees the
 * new value.
 */
package us.valtelor.down.common.data.repository.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceRepository {

    /**
     * Changing any key string orphans values already saved under the old key, and the getters
     * would fall back to their defaults.
     */
    private static final String FIRST_LUNCH_TIME = "first_lunch_time";
    private static final String DEVICE_ID = "device_id";
    private static final String PUSH_SHOW_COUNT = "push_show_count";
    private static final String PUSH_CLICK_COUNT = "push_click_count";
    private static final String PUSH_CLOSE_COUNT = "push_close_count";

    private SharedPreferences preferences;

    public PreferenceRepository(Context context) {
        preferences = context.getSharedPreferences("push_preferences", Context.MODE_PRIVATE);
    }

    /**
     * 0 means no launch time has been stored yet.
     */
    public long getFirstLunchTime() {
        return preferences.getLong(FIRST_LUNCH_TIME, 0);
    }

    public void setFirstLunchTime(long firstLunchTime) {
        preferences.edit().putLong(FIRST_LUNCH_TIME, firstLunchTime).apply();
    }

    /**
     * Null until a device id is stored.
     */
    public String getDeviceId() {
        return preferences.getString(DEVICE_ID, null);
    }

    public void setDeviceId(String deviceId) {
        preferences.edit().putString(DEVICE_ID, deviceId).apply();
    }

    public int getPushShowCount() {
        return preferences.getInt(PUSH_SHOW_COUNT, 0);
    }

    /**
     * Setters only overwrite, so raising a count means reading it and writing the result; for
     * example, a count of 2 read, then 3 written.
     */
    public void setPushShowCount(int count) {
        preferences.edit().putInt(PUSH_SHOW_COUNT, count).apply();
    }

    public int getPushClickCount() {
        return preferences.getInt(PUSH_CLICK_COUNT, 0);
    }

    public void setPushClickCount(int count) {
        preferences.edit().putInt(PUSH_CLICK_COUNT, count).apply();
    }

    public int getPushCloseCount() {
        return preferences.getInt(PUSH_CLOSE_COUNT, 0);
    }

    public void setPushCloseCount(int count) {
        preferences.edit().putInt(PUSH_CLOSE_COUNT, count).apply();
    }
}
