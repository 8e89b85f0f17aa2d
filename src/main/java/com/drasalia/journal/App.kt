/*
 * Builds the root UI by picking the dark-theme value from a stored preference, falling back to the
 * system setting, and sharing a theme controller through a composition local. Inside the theme it
 * watches the auth state flow. It shows the entries navigation when the user is authenticated and
 * the auth screen otherwise.
 */
package com.drasalia.journal

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.drasalia.journal.common.ui.LocalJournalThemeController
import com.drasalia.journal.common.ui.rememberJournalThemeController
import com.drasalia.journal.domain.AuthService
import com.drasalia.journal.domain.AuthState
import com.drasalia.journal.features.entries.api.EntriesFeatureApi
import com.drasalia.journal.theme.JournalTheme
import com.drasalia.journal.theme.ThemePreferenceStorage
import org.jetbrains.compose.ui.tooling.preview.Preview
import org.koin.compose.currentKoinScope

@Composable
@Preview
fun App() {
    val systemInDarkTheme = isSystemInDarkTheme()
    val koinScope = currentKoinScope()
    // Keyed on the Koin scope, so the storage lookup runs once per scope rather than on every
    // recomposition.
    val storage = remember(koinScope) { koinScope.get<ThemePreferenceStorage>() }
    // A saved user choice wins over the system setting
    val isSystemInDarkTheme = storage.getSavedIsDarkTheme() ?: systemInDarkTheme
    // Passing the save function lets toggles made through the controller be persisted by the
    // storage.
    val controller = rememberJournalThemeController(
        initialIsDarkTheme = isSystemInDarkTheme,
        saveIsDarkTheme = storage::saveIsDarkTheme,
    )

    // Screens below can read LocalJournalThemeController to switch the theme.
    CompositionLocalProvider(LocalJournalThemeController provides controller) {
        JournalTheme(darkTheme = controller.isDarkTheme) {
            val authService = remember(koinScope) { koinScope.get<AuthService>() }
            // collectAsState recomposes on each auth state change, so signing in or out swaps the
            // screen shown.
            val authState by authService.authState.collectAsState()
            Surface(Modifier.fillMaxSize()) {
                if (authState is AuthState.Authenticated) {
                    remember(koinScope) { koinScope.get<EntriesFeatureApi>() }
                        .EntriesNavigation(onSignOut = authService::signOut)
                } else {
                    // Any auth state other than Authenticated, whatever its kind, falls through to
                    // this screen.
                    remember(koinScope) { koinScope.get<AuthFeatureApi>() }.AuthScreen()
                }
            }
        }
    }
}
