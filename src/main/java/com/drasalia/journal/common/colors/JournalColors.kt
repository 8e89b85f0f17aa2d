/*
 * Plain colour constants with no logic, in four groups: shared primary and secondary values, a
 * light set, a dark set with the same seven roles as the light one, and a seven-step mood scale.
 */
package com.drasalia.journal.common.colors

import androidx.compose.ui.graphics.Color

/**
 * The app's palette. The seven mood colours run from red (very unpleasant) through grey-blue
 * (neutral) to green (very pleasant).
 */
object JournalColors {
    /**
     * primary and primaryOn serve both themes; only the secondary colour has separate light and
     * dark values.
     */
    val primary = Color(0xFF5B5BD6)
    val primaryOn = Color(0xFFFFFFFF)
    val secondaryLight = Color(0xFF7C6FB0)
    val secondaryDark = Color(0xFFB3A6F0)

    val backgroundLight = Color(0xFFF7F6FB)
    val backgroundOnLight = Color(0xFF1B1B21)
    val surfaceLight = Color(0xFFFFFFFF)
    val surfaceOnLight = Color(0xFF1B1B21)
    val surfaceVariantLight = Color(0xFFE6E4F0)
    val surfaceVariantOnLight = Color(0xFF47464F)
    val outlineLight = Color(0xFF787680)

    /**
     * Each dark value has a light counterpart above with the same role name, so a theme can swap
     * the two sets field by field.
     */
    val backgroundDark = Color(0xFF0C0F1F)
    val backgroundOnDark = Color(0xFFE5E3EC)
    val surfaceDark = Color(0xFF161A2C)
    val surfaceOnDark = Color(0xFFE5E3EC)
    val surfaceVariantDark = Color(0xFF2A2E42)
    val surfaceVariantOnDark = Color(0xFFC8C5D2)
    val outlineDark = Color(0xFF918F9A)

    val moodVeryUnpleasant = Color(0xFFD32F2F)
    val moodUnpleasant = Color(0xFFF57C00)
    val moodSlightlyUnpleasant = Color(0xFFFBC02D)
    val moodNeutral = Color(0xFF78909C)
    val moodSlightlyPleasant = Color(0xFF4FC3F7)
    val moodPleasant = Color(0xFF26A69A)
    val moodVeryPleasant = Color(0xFF43A047)
}
