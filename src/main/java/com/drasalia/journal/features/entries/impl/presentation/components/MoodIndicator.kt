/*
 * Turns a mood score into a glowing disc. moodToColor clamps the score to 0..100 and blends
 * linearly along a seven-stop color ramp. MoodIndicator takes a core color from the score and an
 * aura color from the score plus 12, then paints four radial-gradient circles around the point
 * (radius, radius), which is the middle of a square canvas.
 */
package com.drasalia.journal.features.entries.impl.presentation.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.lerp
import androidx.compose.ui.unit.Dp
import com.drasalia.journal.common.colors.JournalColors
import kotlin.math.min

/**
 * Aurora-like mood indicator drawn from layered radial gradients (neutral at 50).
 * Mood value range: 0..100.
 */
@Composable
fun MoodIndicator(
    mood: Long,
    size: Dp,
    modifier: Modifier = Modifier
) {
    val coreColor = moodToColor(mood)
    // The aura uses the color 12 points further up the scale; at mood 95 this asks for 107, which
    // moodToColor clamps to 100.
    val auraColor = moodToColor(mood + 12)

    Canvas(modifier = modifier.size(size)) {
        // Half the shorter side, so the core circle fits inside the canvas.
        val radius = min(this.size.width, this.size.height) / 2f

        // The outer and mid halos reach 1.2 and 1.5 times the core radius, beyond the core circle.
        val outerRadius = radius * 1.2f
        val outerBrush = Brush.radialGradient(
            colors = listOf(
                coreColor.copy(alpha = 0.95f),
                coreColor.copy(alpha = 0.45f),
                Color.Transparent
            ),
            center = Offset(radius, radius),
            radius = outerRadius
        )

        val midRadius = radius * 1.5f
        val midBrush = Brush.radialGradient(
            colors = listOf(
                coreColor.copy(alpha = 0.45f),
                Color.Transparent
            ),
            center = Offset(radius, radius),
            radius = midRadius
        )

        val coreMidColor = lerp(coreColor, auraColor, 0.55f)

        val innerBrush = Brush.radialGradient(
            colors = listOf(
                Color.White.copy(alpha = 0.5f),
                coreColor.copy(alpha = 0.5f),
                coreColor.copy(alpha = 0.2f),
                Color.Transparent
            ),
            center = Offset(radius, radius),
            radius = radius * 2f
        )

        val coreBrush = Brush.radialGradient(
            colors = listOf(
                coreColor,
                coreMidColor,
                auraColor.copy(alpha = 0.45f),
                auraColor.copy(alpha = 0.2f)
            ),
            center = Offset(radius, radius),
            radius = radius
        )

        // Each later circle paints over the earlier ones, so the widest halo sits at the back and
        // the white-centered highlight on top.
        drawCircle(brush = midBrush, radius = midRadius, center = Offset(radius, radius))
        drawCircle(brush = outerBrush, radius = outerRadius, center = Offset(radius, radius))
        drawCircle(brush = coreBrush, radius = radius, center = Offset(radius, radius))
        drawCircle(brush = innerBrush, radius = radius, center = Offset(radius, radius))
    }
}

fun moodToColor(mood: Long): Color {
    val t = mood.coerceIn(0, 100) / 100f

    // Mood value stops for the color interpolation
    val stops = listOf(
        0f to JournalColors.moodVeryUnpleasant,
        0.16f to JournalColors.moodUnpleasant,
        0.33f to JournalColors.moodSlightlyUnpleasant,
        0.5f to JournalColors.moodNeutral,           // 50 - neutral
        0.66f to JournalColors.moodSlightlyPleasant,
        0.83f to JournalColors.moodPleasant,
        1f to JournalColors.moodVeryPleasant
    )

    // Finds the first segment whose end reaches t; for mood 75, t = 0.75 falls in 0.66..0.83 and
    // local = 0.09 / 0.17 ≈ 0.53, blending slightly pleasant toward pleasant.
    for (i in 0 until stops.lastIndex) {
        val (start, startColor) = stops[i]
        val (end, endColor) = stops[i + 1]
        if (t <= end) {
            // Guards the division against a segment of zero width.
            val local = if (end - start == 0f) 0f else (t - start) / (end - start)
            return lerp(startColor, endColor, local)
        }
    }

    // With t at most 1 and the last stop at 1, the loop returns before reaching this fallback.
    return stops.last().second
}
