package com.drasalia.journal

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import com.drasalia.journal.common.ui.LocalJournalThemeController
import com.drasalia.journal.common.ui.rememberJournalThemeController
import com.drasalia.journal.theme.JournalTheme
import com.drasalia.journal.theme.ThemePreferenceStorage
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.currentKoinScope

@Composable
@Preview
fun App() {
    val systemInDarkTheme = isSystemInDarkTheme()
    val koinScope = currentKoinScope()
    // Keyed on the Koin scope so the storage lookup happens once per scope, not on every
    // recomposition.
    val storage = remember(koinScope) { koinScope.get<ThemePreferenceStorage>() }
    // A saved user choice wins over the system setting
    val isSystemInDarkTheme = storage.savedIsDarkTheme ?: systemInDarkTheme
    // The controller starts from the saved or system value and hands every change to storage to
    // persist.
    val controller = rememberJournalThemeController(
        initialIsDarkTheme = isSystemInDarkTheme,
        saveIsDarkTheme = storage::saveIsDarkTheme,
    )

    CompositionLocalProvider(LocalJournalThemeController provides controller) {
        JournalTheme(isDarkTheme = controller.isDarkTheme) {
        }
    }
}
