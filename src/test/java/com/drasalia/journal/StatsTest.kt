/*
 * Tests the mood chart on the stats screen through its content description, which lists the daily
 * averages in order.
 */
package com.drasalia.journal

import androidx.compose.ui.test.onNodeWithContentDescription
import com.drasalia.journal.features.entries.api.models.Mood
import com.drasalia.journal.features.entries.impl.data.repository.EntryRepository
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.Test

class StatsTest : JournalTest() {
    @Test
    fun chartShowsDailyAveragesWithinPeriod() {
        signUp()
        unlock()
        runBlocking {
            // Day 1 gets 20 and 80 (average 50), day 2 gets 60; noon in the system time zone keeps
            // each entry on its day locally.
            listOf(1 to 20L, 1 to 80L, 2 to 60L).forEach { (day, value) ->
                val createdAt = LocalDateTime(2026, 12, day, 12, 0).toInstant(TimeZone.currentSystemDefault())
                koin<EntryRepository>().createEntry("День $day", null, Mood(value, emptyList(), emptyList()), createdAt)
            }
        }
        clickIcon("Статистика")
        rule.onNodeWithContentDescription("График настроения: 50, 60").assertExists()
        shows("01.12")
        click("Выбрать период")
        // Limiting the period to the second day leaves only its point, 60; resetting restores
        // both.
        pickDates("12022026", "12022026")
        rule.onNodeWithContentDescription("График настроения: 60").assertExists()
        click("Выбрать период")
        click("Сбросить")
        rule.onNodeWithContentDescription("График настроения: 50, 60").assertExists()
        clickIcon("Назад")
        shows("День 2")
    }
}
