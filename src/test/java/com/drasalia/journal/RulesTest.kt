/*
 * Plain unit tests, without the UI, of three rules: the string-list column codec, the mood value
 * bands, and the per-day mood averages behind the stats chart.
 */
package com.drasalia.journal

import com.drasalia.journal.features.entries.api.models.Entry
import com.drasalia.journal.features.entries.api.models.Mood
import com.drasalia.journal.features.entries.impl.data.StringListColumnAdapter
import com.drasalia.journal.features.entries.impl.presentation.create.moodcheckin.MoodRange
import com.drasalia.journal.features.entries.impl.presentation.create.moodcheckin.moodRangeLabel
import com.drasalia.journal.features.entries.impl.presentation.create.moodcheckin.moodValueToRange
import com.drasalia.journal.features.stats.impl.presentation.MoodPoint
import com.drasalia.journal.features.stats.impl.presentation.moodPoints
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import org.junit.Assert.assertEquals
import org.junit.Test

class RulesTest {
    @Test
    fun listColumnRoundTripsAnyItems() {
        // Empty items, colons and commas inside items must survive the round trip, and an empty
        // list must stay distinct from a list holding one empty string.
        listOf(emptyList(), listOf(""), listOf("a:b", "12:x", "", "Радость, сон")).forEach {
            assertEquals(it, StringListColumnAdapter.decode(StringListColumnAdapter.encode(it)))
        }
    }

    @Test
    fun moodRangesFollowTheHeaderBarBands() {
        assertEquals(
            listOf(MoodRange.VERY_UNPLEASANT, MoodRange.UNPLEASANT, MoodRange.NEUTRAL, MoodRange.SLIGHTLY_PLEASANT, MoodRange.PLEASANT, MoodRange.VERY_PLEASANT),
            listOf(14L, 15L, 57L, 58L, 85L, 86L).map(::moodValueToRange),
        )
        assertEquals("Очень приятные", moodRangeLabel(100))
    }

    @Test
    fun dailyAverageSkipsEntriesWithoutMoodAndKeepsBothEnds() {
        // Builds an entry at 10:00 UTC on the given day, with a mood only when value is non-null.
        fun entry(day: Int, value: Long?) = Entry(
            "$day-$value", "user", null, null, value?.let { Mood(it, emptyList(), emptyList()) },
            LocalDateTime(2026, 12, day, 10, 0).toInstant(TimeZone.UTC), null, null,
        )
        // Day 1 averages 20 and 81 to 50.5, expected as 51, so halves round up rather than
        // truncate; the entry without mood is skipped, and day 3 lies past the end and is dropped
        // while both end days stay.
        val entries = listOf(entry(1, 20), entry(1, 81), entry(1, null), entry(2, 60), entry(3, 10))
        assertEquals(
            listOf(MoodPoint(LocalDate(2026, 12, 1), 51), MoodPoint(LocalDate(2026, 12, 2), 60)),
            moodPoints(entries, LocalDate(2026, 12, 1), LocalDate(2026, 12, 2), TimeZone.UTC),
        )
    }
}
