/*
 * Tests of the entries list: search, date filter, delete, export and demo data. Each starts from a
 * signed-up, unlocked account; checks read the screen, the intent the activity started, or stored
 * data through Koin.
 */
package com.drasalia.journal

import android.content.Intent
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.drasalia.journal.domain.AuthService
import com.drasalia.journal.domain.AuthState
import com.drasalia.journal.features.entries.impl.data.datasource.common.CommonEntriesDataSource
import com.drasalia.journal.features.entries.impl.data.repository.EntryRepository
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class EntriesTest : JournalTest() {
    /**
     * Each body is "О " plus the title, so search and export can tell a title match from a body
     * match.
     */
    private fun signedInWithEntries(vararg titles: String) {
        signUp()
        unlock()
        titles.forEach { addEntry(it, "О $it") }
    }

    private fun sharedText(): String {
        // Robolectric records the activities the app starts; the next one is the share chooser,
        // whose EXTRA_INTENT holds the send intent. Each call consumes one started intent, so two
        // calls read two exports in order.
        val chooser = shadowOf(rule.activity).nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "text/plain", send.action to send.type)
        return send.getStringExtra(Intent.EXTRA_TEXT)!!
    }

    @Test
    fun searchFiltersByTitleAndBodyIgnoringCase() {
        signedInWithEntries("Чай", "Кофе", "Сок")
        // Lower-case "о кофе" appears only in the body "О Кофе", so this checks both body search
        // and case folding.
        rule.onNodeWithText("Поиск").performTextInput("о кофе")
        shows("Кофе")
        rule.onNodeWithText("Чай").assertDoesNotExist()
        rule.onNodeWithText("Сок").assertDoesNotExist()
        clickIcon("Очистить поиск")
        shows("Чай")
        shows("Сок")
    }

    @Test
    fun dateFilterKeepsEntriesInsideRange() {
        signedInWithEntries("Чай")
        // The picker's text fields take digits in month, day, year order.
        val format = DateTimeFormatter.ofPattern("MMddyyyy")
        val today = LocalDate.now()
        clickIcon("Фильтр по датам")
        // A range ending yesterday excludes the entry added today, so the empty state shows; a
        // range of today alone brings it back.
        pickDates(today.minusDays(3).format(format), today.minusDays(1).format(format))
        shows("Записей пока нет")
        clickIcon("Фильтр по датам")
        pickDates(today.format(format), today.format(format))
        shows("Чай")
        clickIcon("Фильтр по датам")
        click("Сбросить")
        shows("Чай")
    }

    @Test
    fun deleteSetsDeletedAtAndLeavesList() {
        signedInWithEntries("Чай")
        clickIcon("Удалить")
        shows("Записей пока нет")
        val userId = (koin<AuthService>().authState.value as AuthState.Authenticated).userId
        // The row is expected to stay in the data source with deletedAt set while the list hides
        // it.
        val stored = runBlocking { koin<CommonEntriesDataSource>().getEntriesForEncryptionValidation(userId) }
        assertNotNull(stored.single().deletedAt)
    }

    @Test
    fun exportHandsTextToShareSheet() {
        signedInWithEntries("Чай", "Кофе")
        // The first export icon is expected to belong to Кофе, so its text must name that entry
        // and not Чай; exporting everything then must hold both bodies.
        rule.onAllNodesWithContentDescription("Экспорт")[0].performClick()
        assertTrue(sharedText().let { "Кофе" in it && "Чай" !in it })
        clickIcon("Экспортировать всё")
        assertTrue(sharedText().let { "О Кофе" in it && "О Чай" in it })
    }

    @Test
    fun demoDataCreatesEntriesWithMoods() {
        signUp()
        unlock()
        clickIcon("Демо-данные")
        shows("Демо-запись 1")
        val entries = runBlocking { koin<EntryRepository>().getEntries().first() }
        // Demo data must add more than one entry and give each a mood.
        assertTrue(entries.size > 1 && entries.all { it.mood != null })
    }
}
