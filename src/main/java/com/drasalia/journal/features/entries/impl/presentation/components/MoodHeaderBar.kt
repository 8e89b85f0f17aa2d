/*
 * Draws a rounded card whose background is a vertical gradient from a mood-derived color to black,
 * with a mood indicator on the left and up to three lines of text on the right. The top line shows
 * the first two emotions, or a mood-band label from moodMomentLabel when they are blank. The
 * second line lists up to two influences and appears only when there are any. The last line shows
 * the entry time as local hours and minutes, formatted by formatTime.
 */
package com.drasalia.journal.features.entries.impl.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import kotlin.time.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

@Composable
fun MoodHeaderBar(
    mood: Long,
    emotions: List<String>,
    influences: List<String>,
    time: Instant,
    modifier: Modifier = Modifier,
    height: Dp = 80.dp
) {
    val moodColor = moodToColor(mood)
    val gradient = Brush.verticalGradient(
        colors = listOf(moodColor.copy(alpha = 0.6f), Color.Black.copy(alpha = 0.6f))
    )
    // Clip and background use the same 12 dp corner shape, so the gradient stays inside the
    // rounded corners. Padding comes last, so it insets the content rather than the gradient.
    val containerModifier = modifier
        .fillMaxWidth()
        .height(height)
        .clip(RoundedCornerShape(12.dp))
        .background(gradient, RoundedCornerShape(12.dp))
        .padding(10.dp)

    Row(
        modifier = containerModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The indicator size is the bar height minus 24 dp. With the default 80 dp that gives 56
        // dp, which fits inside the 60 dp left after 10 dp of padding on the top and bottom.
        MoodIndicator(mood = mood, size = height - 24.dp)

        Column(
            modifier = Modifier.padding(start = 12.dp),
            verticalArrangement = Arrangement.spacedBy(0.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // ifBlank covers an empty list and also emotions that join to blank text, so
            // listOf("") also gets the fallback label.
            val name = emotions.take(2).joinToString(", ").ifBlank { moodMomentLabel(mood) }
            // Only the first two influences are shown. Three or more add a suffix, so [a, b, c]
            // becomes "a, b и другие", while [a, b] stays "a, b".
            val related = influences.take(2).let { selected ->
                if (influences.size > 2) {
                    selected.joinToString(", ") + " и другие"
                } else {
                    selected.joinToString(", ")
                }
            }
            val timeText = time.formatTime()
            Text(
                text = name,
                color = Color.White.copy(alpha = 0.72f),
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 11.sp,
                    lineHeight = 13.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
            if (related.isNotBlank()) {
                Text(
                    text = related,
                    color = Color.White.copy(alpha = 0.52f),
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.labelSmall.copy(
                        fontSize = 10.sp,
                        lineHeight = 12.sp
                    ),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            Text(
                text = "Эмоция · $timeText",
                color = Color.White.copy(alpha = 0.42f),
                fontWeight = FontWeight.Light,
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 10.sp,
                    lineHeight = 12.sp
                ),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}

private fun Instant.formatTime(): String {
    // The conversion uses the device's current default zone, so the same Instant can show
    // different hours on different devices.
    val local = toLocalDateTime(TimeZone.currentSystemDefault())
    // Each field is padded to two digits, so 9:05 renders as "09:05".
    return "${local.hour.toString().padStart(2, '0')}:${local.minute.toString().padStart(2, '0')}"
}

// Fallback label for the mood score when no emotions are selected.
private fun moodMomentLabel(mood: Long): String =
    when {
        // Bands are checked from the top, so each score takes the first bound it does not exceed.
        // For example, 50 passes 14, 28 and 42 and lands in the fourth band. Scores at or below
        // 14, negatives included, get the first label, and anything above 85 falls through to the
        // last.
        mood <= 14L -> "Очень неприятный момент"
        mood <= 28L -> "Неприятный момент"
        mood <= 42L -> "Слегка неприятный момент"
        mood <= 57L -> "Нейтральный момент"
        mood <= 71L -> "Слегка приятный момент"
        mood <= 85L -> "Приятный момент"
        else -> "Очень приятный момент"
    }
