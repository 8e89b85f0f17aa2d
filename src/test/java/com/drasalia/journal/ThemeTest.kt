/*
 * Checks the dark-theme choice is kept after the activity is recreated, when the toggle then
 * offers the light theme.
 */
package com.drasalia.journal

import androidx.compose.ui.test.onNodeWithContentDescription
import org.junit.Test

class ThemeTest : JournalTest() {
    @Test
    fun darkThemeChoiceSurvivesNewLaunch() {
        signUp()
        unlock()
        clickIcon("Тёмная тема")
        rule.activityRule.scenario.recreate()
        rule.onNodeWithContentDescription("Светлая тема").assertExists()
    }
}
