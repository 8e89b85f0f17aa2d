/*
 * Turns journal entries into a mood-over-time chart. moodPoints keeps only entries with a mood,
 * groups them by local date, rounds each day's average and sorts by date. chartDateAxisLabels
 * picks three dates for the axis. StatsScreen keeps the period and the picker's visibility in
 * remembered state, and recomputes the points whenever the entries or the period change. A
 * date-range dialog can set, reset or keep the period. MoodChart draws the points on a canvas, or
 * a no-data text when there are none.
 */
package com.drasalia.journal.features.stats.impl.presentation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.drasalia.journal.features.entries.api.models.Entry
import com.drasalia.journal.features.entries.impl.presentation.components.moodToColor
import kotlin.math.roundToLong
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime

/**
 * Daily averages of the entries with a mood, by local date of createdAt, within from..to (both
 * included; null leaves that end open), sorted by date.
 */
internal fun moodPoints(entries: List<Entry>, from: LocalDate?, to: LocalDate?, timeZone: TimeZone): List<MoodPoint> =
    entries
        .mapNotNull { entry -> entry.mood?.let { Pair(entry.createdAt.toLocalDateTime(timeZone).date, it.value) } }
        .filter { (date, _) -> (from == null || date >= from) && (to == null || date <= to) }
        .groupBy({ it.first }, { it.second })
        .map { (date, values) -> MoodPoint(date, values.average().roundToLong()) }
        .sortedBy { it.date }

/**
 * First, middle and last point dates as "dd.MM"; null without points.
 */
internal fun chartDateAxisLabels(points: List<MoodPoint>): ChartDateAxisLabels? {
    // An empty list yields null, and MoodChart uses that null as its cue to show the no-data text.
    if (points.isEmpty()) return null
    fun format(date: LocalDate) =
        "${date.day.toString().padStart(2, '0')}.${date.month.number.toString().padStart(2, '0')}"
    return ChartDateAxisLabels(
        start = format(points.first().date),
        middle = format(points[points.size / 2].date),
        end = format(points.last().date),
    )
}

/**
 * Mood over time with a period filter; the period is kept only while the screen is shown.
 */
@Composable
internal fun StatsScreen(
    entries: List<Entry>,
    onBack: () -> Unit,
) {
    // Plain remember keeps these values across recompositions only; the period is lost when the
    // composable leaves composition.
    var from by remember { mutableStateOf<LocalDate?>(null) }
    var to by remember { mutableStateOf<LocalDate?>(null) }
    var showPicker by remember { mutableStateOf(false) }
    // The points are recomputed only when entries, from or to change. Example: two entries on the
    // same local day with moods 40 and 55 average 47.5, which roundToLong makes 48. The time zone
    // is read again on each recomputation.
    val points = remember(entries, from, to) { moodPoints(entries, from, to, TimeZone.currentSystemDefault()) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = statisticsTitle,
                navigationIcon = { IconButton(onClick = onBack, content = backIcon) },
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            OutlinedButton(onClick = { showPicker = true }, content = selectPeriodButton)
            MoodChart(points)
        }
    }

    if (showPicker) {
        // This state is created inside the if block, so it is dropped when the dialog closes. Each
        // time the dialog opens it starts with no selection, even if a period is already applied.
        val state = rememberDateRangePickerState()
        // The picker's millis are the UTC start of the chosen day.
        val toDate = { millis: Long? ->
            millis?.let { Instant.fromEpochMilliseconds(it).toLocalDateTime(TimeZone.UTC).date }
        }
        // Dismissing the dialog leaves the period as it was. On confirm, an end date that was not
        // picked gives null, so choosing only a start leaves the range open at the end.
        DatePickerDialog(
            onDismissRequest = { showPicker = false },
            confirmButton = {
                TextButton(
                    onClick = {
                        from = toDate(state.selectedStartDateMillis)
                        to = toDate(state.selectedEndDateMillis)
                        showPicker = false
                    },
                    content = applyButtonText,
                )
            },
            dismissButton = {
                Row {
                    // Reset clears both ends, which brings back every dated point.
                    TextButton(
                        onClick = {
                            from = null
                            to = null
                            showPicker = false
                        },
                        content = resetButtonText,
                    )
                    TextButton(onClick = { showPicker = false }, content = cancelButtonText)
                }
            },
        ) {
            // weight(1f) lets the picker take the dialog height left over after the button row, so
            // the buttons stay visible.
            DateRangePicker(
                state = state,
                modifier = Modifier.weight(1f),
                title = filterTitle,
                headline = emptyPlaceholder,
            )
        }
    }
}

/**
 * Points scaled 0..100 from bottom to top, joined by a line, each dot in its mood color, with the
 * axis dates below.
 */
@Composable
private fun MoodChart(points: List<MoodPoint>) {
    // A null result means there are no points, so the no-data text replaces both the canvas and
    // the date row.
    val labels = chartDateAxisLabels(points)
    if (labels == null) {
        Text("Нет данных за период")
        return
    }
    val lineColor = MaterialTheme.colorScheme.outline
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp)
            .semantics { contentDescription = "График настроения: " + points.joinToString { it.value.toString() } }
    ) {
        // The dot radius is kept as an inset on every side, so dots at the edges are not clipped.
        // The usable width and height are each reduced by one diameter.
        val radius = 5.dp.toPx()
        val width = size.width - 2 * radius
        val height = size.height - 2 * radius
        val offsets = points.mapIndexed { i, point ->
            val x = if (points.size == 1) width / 2 else width * i / (points.size - 1)
            // The value is clamped to 0..100 and then flipped, because canvas y grows downward.
            // With a height of 200, value 75 lands at 200 × 0.25 = 50 plus the radius, while 100
            // lands at the top inset.
            Offset(radius + x, radius + height * (1f - point.value.coerceIn(0, 100) / 100f))
        }
        // zipWithNext draws n − 1 segments, so a single point gets no line.
        offsets.zipWithNext { a, b -> drawLine(lineColor, a, b, strokeWidth = 2.dp.toPx()) }
        // The dots are drawn after the lines, so each dot covers the line ends at its position.
        offsets.forEachIndexed { i, offset -> drawCircle(moodToColor(points[i].value), radius, offset) }
    }
    // SpaceBetween pins the labels to the left edge, the center and the right edge. The middle
    // label sits at the center of the row, which is not necessarily the x of the middle point when
    // the points are not evenly spread over time.
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
        Text(labels.start)
        Text(labels.middle)
        Text(labels.end)
    }
}
