/*
 * Holds the app's dark-theme flag as Compose state and exposes it through a static composition
 * local. The remember helper creates the controller once; each toggle flips the flag and then
 * passes the new value to the save callback.
 */
package com.drasalia.journal.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Holds the dark or light choice for the whole app; every switch is handed to saveIsDarkTheme.
 */
class JournalThemeController(
    initialIsDarkTheme: Boolean,
    private val saveIsDarkTheme: (Boolean) -> Unit,
) {
    /**
     * Snapshot state, so composables that read it recompose after a toggle; only toggleTheme can
     * change it.
     */
    var isDarkTheme by mutableStateOf(initialIsDarkTheme)
        private set

    fun toggleTheme() {
        isDarkTheme = !isDarkTheme
        saveIsDarkTheme(isDarkTheme)
    }
}

/**
 * Reading this without a provider fails at once instead of falling back to a default controller.
 */
val LocalJournalThemeController = staticCompositionLocalOf<JournalThemeController> {
    error("No JournalThemeController provided")
}

/**
 * remember has no keys, so after the first composition later values of initialIsDarkTheme or
 * saveIsDarkTheme are ignored.
 */
@Composable
fun rememberJournalThemeController(
    initialIsDarkTheme: Boolean,
    saveIsDarkTheme: (Boolean) -> Unit,
): JournalThemeController = remember { JournalThemeController(initialIsDarkTheme, saveIsDarkTheme) }
