/*
 * Builds light and dark Material 3 color schemes from the shared JournalColors palette and wraps
 * content in MaterialTheme with one of them. Both schemes use the same primary and onPrimary
 * colors and differ in the remaining roles. The dark flag defaults to the system setting, so
 * callers pass it only to override that.
 */
package com.drasalia.journal.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import com.drasalia.journal.common.colors.JournalColors

/**
 * Roles not listed here, such as tertiary and error, keep the defaults of lightColorScheme.
 */
private val LightColors = lightColorScheme(
    primary = JournalColors.primary,
    onPrimary = JournalColors.primaryOn,
    secondary = JournalColors.secondaryLight,
    onSecondary = JournalColors.primaryOn,
    background = JournalColors.backgroundLight,
    onBackground = JournalColors.backgroundOnLight,
    surface = JournalColors.surfaceLight,
    onSurface = JournalColors.surfaceOnLight,
    surfaceVariant = JournalColors.surfaceVariantLight,
    onSurfaceVariant = JournalColors.surfaceVariantOnLight,
    outline = JournalColors.outlineLight,
)

private val DarkColors = darkColorScheme(
    primary = JournalColors.primary,
    onPrimary = JournalColors.primaryOn,
    secondary = JournalColors.secondaryDark,
    onSecondary = JournalColors.primaryOn,
    background = JournalColors.backgroundDark,
    onBackground = JournalColors.backgroundOnDark,
    surface = JournalColors.surfaceDark,
    onSurface = JournalColors.surfaceOnDark,
    surfaceVariant = JournalColors.surfaceVariantDark,
    onSurfaceVariant = JournalColors.surfaceVariantOnDark,
    outline = JournalColors.outlineDark,
)

/**
 * The schemes are top-level vals, so each call reuses the same two instances.
 */
@Composable
fun JournalTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit,
) {
    // Only colorScheme is set, so typography and shapes keep the MaterialTheme defaults.
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColors else LightColors,
        content = content,
    )
}
