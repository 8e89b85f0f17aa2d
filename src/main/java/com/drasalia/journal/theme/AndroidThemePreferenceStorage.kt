package com.drasalia.journal.theme

import android.content.Context

/**
 * Keeps the user's theme choice in SharedPreferences; no key stored means no choice yet.
 */
class AndroidThemePreferenceStorage(context: Context) : ThemePreferenceStorage {
    private val preferences = context.getSharedPreferences("theme", Context.MODE_PRIVATE)

    override fun getSavedIsDarkTheme(): Boolean? =
        if (preferences.contains(KEY_IS_DARK_THEME)) preferences.getBoolean(KEY_IS_DARK_THEME, false) else null

    override fun saveIsDarkTheme(isDarkTheme: Boolean) {
        preferences.edit().putBoolean(KEY_IS_DARK_THEME, isDarkTheme).apply()
    }

    private companion object {
        const val KEY_IS_DARK_THEME = "is_dark_theme"
    }
}
