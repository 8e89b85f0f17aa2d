package com.drasalia.journal

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextInput
import org.junit.Test
import org.robolectric.annotation.Config

/** A wide window takes the two-column layouts, which hand the same calls on through the twins. */
@Config(qualifiers = "w800dp-h2000dp")
class WideLayoutTest : JournalTest() {
    @Test
    fun wideLayoutsSaveAndSearchEntries() {
        signUp()
        unlock()
        addEntry("Чай", "Зелёный")
        addEntry("Кофе", "Чёрный")
        rule.onNodeWithText("Поиск").performTextInput("зелёный")
        shows("Чай")
        rule.onNodeWithText("Кофе").assertDoesNotExist()
        clickIcon("Очистить поиск")
        shows("Кофе")
    }
}
