/*
 * Tests that create and edit entries in the editor, then check both the list and what
 * EntryRepository returns, read directly through savedEntries.
 */
package com.drasalia.journal

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextReplacement
import com.drasalia.journal.features.entries.api.models.Mood
import com.drasalia.journal.features.entries.impl.data.repository.EntryRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class CreateEntryTest : JournalTest() {
    /**
     * Takes the first value the repository's flow emits and blocks the test thread until it
     * arrives.
     */
    private fun savedEntries() = runBlocking { koin<EntryRepository>().getEntries().first() }

    @Test
    fun newEntryWithMoodDropsEmotionsOfAnotherRange() {
        signUp()
        unlock()
        clickIcon("Новая запись")
        type("Заголовок", "Прогулка")
        type("Текст", "В парке")
        click("Настроение")
        clickIcon("Далее")
        click("Спокойствие")
        // More than one node carries this description, so the last match is used.
        rule.onAllNodesWithContentDescription("Назад").onLast().performClick()
        // The slider is found as the node exposing SetProgress and moved to 80 after Спокойствие
        // was picked; the saved Mood holds only the later emotions, so changing range discards the
        // earlier one.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(80f) }
        clickIcon("Далее")
        click("Радость")
        click("Благодарность")
        clickIcon("Далее")
        click("Работа")
        clickIcon("Подтвердить")
        clickIcon("Сохранить")
        shows("Прогулка")
        shows("Радость, Благодарность")
        assertEquals(Mood(80, listOf("Радость", "Благодарность"), listOf("Работа")), savedEntries().single().mood)
    }

    @Test
    fun editChangesTitleClearsMoodAndSetsUpdatedAt() {
        signUp()
        unlock()
        // Demo data gives every entry a mood, so removing the mood here changes what is stored.
        clickIcon("Демо-данные")
        click("Демо-запись 1")
        rule.onNodeWithText("Заголовок").performTextReplacement("Изменено")
        clickIcon("Убрать настроение")
        clickIcon("Сохранить")
        shows("Изменено")
        val entry = savedEntries().single { it.title == "Изменено" }
        // Removing the mood must save null, and saving an existing entry must set updatedAt.
        assertTrue(entry.mood == null && entry.updatedAt != null)
    }
}
