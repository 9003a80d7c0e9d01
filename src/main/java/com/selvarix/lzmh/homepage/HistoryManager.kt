/*
 * Keeps a most-recent-first reading history in memory and mirrors it to SharedPreferences as a
 * JSON string. The list is loaded only on first access to historyList, so MyApplication.mContext
 * must be set by then. Each change rewrites the whole list.
 */
package com.selvarix.lzmh.homepage

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.lzmh.splash.MyApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

//单例！ 它负责把历史记录存到 SharedPreferences中，并在 App 重启后读出
object HistoryManager {

    /**
     * Renaming this file or the key below makes earlier saved history unreadable, since
     * loadHistory looks only here.
     */
    private const val PREF_NAME = "history_prefs"
    private const val KEY_HISTORY = "reading_history"
    private val gson = Gson()

    // 内部数据结构
    data class HistoryItem(
        val title: String,
        val time: String,
        val imageResId: Int
    )

    // 内存中的历史列表，首次访问时从磁盘读取
    val historyList: MutableList<HistoryItem> by lazy {
        // Runs once, and every caller then shares this same mutable list.
        loadHistory()
    }

    // 添加 先删除旧的相同漫画，再添
    fun addHistory(title: String, imageResId: Int) {
        val timeStr = "阅读于 " + SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date())

        // Removing by title first keeps one entry per title, so rereading a title moves it to the
        // front with a new time, e.g. [B, A] plus A gives [A, B].
        historyList.removeAll { it.title == title }
        historyList.add(0, HistoryItem(title, timeStr, imageResId))

        saveHistory()
    }

    // 清空历史
    fun clearHistory() {
        historyList.clear()
        saveHistory()
    }

    // 保存到磁盘
    private fun saveHistory() {
        val context = MyApplication.mContext
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = gson.toJson(historyList)
        // apply() updates the stored preferences at once and writes to disk in the background.
        prefs.edit().putString(KEY_HISTORY, json).apply()
    }

    // 从磁盘读取
    private fun loadHistory(): MutableList<HistoryItem> {
        val context = MyApplication.mContext
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // Nothing saved yet gives an empty list instead of null.
        val json = prefs.getString(KEY_HISTORY, null) ?: return ArrayList()
        return try {
            val type = object : TypeToken<MutableList<HistoryItem>>() {}.type
            // A stored JSON null or malformed text both fall back to an empty list, and the next
            // save overwrites the bad value.
            gson.fromJson<MutableList<HistoryItem>>(json, type) ?: ArrayList()
        } catch (e: Exception) {
            ArrayList()
        }
    }
}
