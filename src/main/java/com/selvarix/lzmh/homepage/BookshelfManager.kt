/*
 * Holds the user's bookshelf as an in-memory list. The list is loaded lazily from
 * SharedPreferences as JSON and written back in full after every add or remove. Items are keyed by
 * title, and new ones go to the front.
 */
package com.selvarix.lzmh.homepage

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.selvarix.lzmh.splash.MyApplication

object BookshelfManager {
    private const val PREF_NAME = "bookshelf_prefs"
    private const val KEY_BOOKSHELF = "bookshelf_list"
    private val gson = Gson()

    data class BookshelfItem(
        val title: String,
        val updateInfo: String,
        val imageResId: Int,
        val score: String = "9.5"
    )

    /**
     * The first access reads storage through MyApplication.mContext, so that context must be set
     * before anything touches the list.
     */
    val bookshelfList by lazy { loadBookshelf() }

    private fun loadBookshelf(): MutableList<BookshelfItem> {
        val sp = MyApplication.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // A missing key, JSON that parses to null, or JSON that throws during parsing each give an
        // empty list.
        val json = sp.getString(KEY_BOOKSHELF, null) ?: return mutableListOf()
        return try {
            val type = object : TypeToken<MutableList<BookshelfItem>>() {}.type
            gson.fromJson(json, type) ?: mutableListOf()
        } catch (e: Exception) {
            mutableListOf()
        }
    }

    private fun saveBookshelf() {
        val sp = MyApplication.mContext.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val json = gson.toJson(bookshelfList)
        sp.edit().putString(KEY_BOOKSHELF, json).apply()
    }

    fun addToBookshelf(title: String, imageResId: Int, score: String) {
        // The title acts as the unique key, so adding the same title again is ignored.
        if (isInBookshelf(title)) return
        // The episode number is random in 50..300 inclusive; a draw of 137 gives "更新至 第137集".
        val updateInfo = "更新至 第${(50..300).random()}集"
        bookshelfList.add(0, BookshelfItem(title, updateInfo, imageResId, score))
        saveBookshelf()
    }

    fun removeFromBookshelf(title: String) {
        bookshelfList.removeAll { it.title == title }
        saveBookshelf()
    }

    fun isInBookshelf(title: String): Boolean {
        return bookshelfList.any { it.title == title }
    }
}
