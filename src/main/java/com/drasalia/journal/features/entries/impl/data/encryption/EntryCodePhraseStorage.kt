package com.drasalia.journal.features.entries.impl.data.encryption

import android.content.Context

/**
 * Remembers each user's code phrase, so the next start unlocks by itself.
 */
interface EntryCodePhraseStorage {
    fun get(userId: String): String?
    fun save(userId: String, codePhrase: String)
    fun clear(userId: String)
}

/**
 * Keeps the phrases in private SharedPreferences, keyed by user id.
 */
class AndroidEntryCodePhraseStorage(context: Context) : EntryCodePhraseStorage {
    private val preferences = context.getSharedPreferences("entry_code_phrases", Context.MODE_PRIVATE)

    override fun get(userId: String): String? = preferences.getString(userId, null)

    override fun save(userId: String, codePhrase: String) {
        preferences.edit().putString(userId, codePhrase).apply()
    }

    override fun clear(userId: String) {
        preferences.edit().remove(userId).apply()
    }
}
