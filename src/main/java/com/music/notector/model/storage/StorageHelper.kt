/*
 * Wraps one SharedPreferences file with typed getters and setters, so callers pass only a key and
 * a value or default. Each setter opens its own editor and saves with apply, so every call is a
 * separate asynchronous write. Maps are stored as Gson JSON strings under the key and parsed back
 * by getMap. incrementAndSave builds a long counter on top of getLong and setLong.
 */
package com.music.notector.model.storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class StorageHelper(context: Context) {
    private val prefName = "NoteAppStorage"
    private val settings: SharedPreferences

    init {
        // Mode 0 is Context.MODE_PRIVATE. The file name equals Constant.StorageHelperName, so both
        // refer to the same store.
        settings = context.getSharedPreferences(prefName, 0)
    }
    fun setString(key: String, value: String?) {
        settings.edit().putString(key, value).apply()
    }
    fun setInt(key: String, value: Int) {
        settings.edit().putInt(key, value).apply()
    }
    fun setLong(key: String, value: Long) {
        settings.edit().putLong(key, value).apply()
    }
    fun setBool(key: String, value: Boolean) {
        settings.edit().putBoolean(key, value).apply()
    }
    fun setMap(key: String, map: Map<String, Any>) {
        settings.edit().putString(key, Gson().toJson(map)).apply()
    }

    fun getString(key: String, defValue: String?): String? {
        return settings.getString(key, defValue)
    }
    fun getInt(key: String, defValue: Int): Int {
        return settings.getInt(key, defValue)
    }
    fun getLong(key: String, defValue: Long): Long {
        return settings.getLong(key, defValue)
    }
    fun getBool(key: String, defValue: Boolean): Boolean {
        return settings.getBoolean(key, defValue)
    }
    /**
     * A missing key reads as "{}" and parses to an empty map, not to defValue; defValue is
     * returned only when parsing throws. Gson reads JSON numbers back as Double, so a stored 3
     * returns as 3.0.
     */
    fun getMap(key: String, defValue: Map<String, String> = emptyMap()): Map<String, Any> {
        return try {
            Gson().fromJson(
                settings.getString(key, "{}"),
                object : TypeToken<Map<String, Any>?>() {}.type
            )
        } catch (e: Exception) {
            defValue
        }
    }

    /**
     * A missing key starts from 0, so the first call with the default step stores 1.
     */
    fun incrementAndSave(key: String , incrementValue: Long = 1) = setLong(key, getLong(key, 0) + incrementValue)
}
