/*
 * Renders a check-in step that shows a mood from 0 to 100 as a headline, a sized indicator, a
 * range label and a slider. Each recomposition reads moodValue to pick the color, the label and
 * the slider position. The slider reports drags through onMoodChange so the caller can store the
 * new value. isExpanded drives five spring-animated sizes and the text styles, so toggling it
 * resizes the layout smoothly instead of jumping.
 */
package com.drasalia.journal.features.entries.impl.presentation.create.moodcheckin

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.drasalia.journal.features.entries.impl.presentation.components.MoodIndicator
import com.drasalia.journal.features.entries.impl.presentation.components.moodToColor

/**
 * Holds no state of its own. The caller owns moodValue and must feed each onMoodChange result
 * back in. isExpanded switches between a large layout (280.dp indicator) and a compact one
 * (96.dp).
 */
@Composable
fun MoodRatingStep(
    moodValue: Long,
    isExpanded: Boolean,
    onMoodChange: (Long) -> Unit,
    modifier: Modifier = Modifier
) {
    // The same color tints the slider thumb and active track below, so they stay matched with the
    // indicator as the value changes.
    val color = moodToColor(moodValue)

    // Each size animates toward its target when isExpanded flips. dampingRatio 1f gives no
    // overshoot, and stiffness 200f equals Compose's low-stiffness preset, so the change settles
    // slowly; going from compact to expanded, the indicator grows from 96.dp to 280.dp.
    val indicatorSize by animateDpAsState(if (isExpanded) 280.dp else 96.dp, spring(dampingRatio = 1f, stiffness = 200f))
    val spacerHeight by animateDpAsState(if (isExpanded) 32.dp else 8.dp, spring(dampingRatio = 1f, stiffness = 200f))
    val textSpacerHeight by animateDpAsState(if (isExpanded) 24.dp else 10.dp, spring(dampingRatio = 1f, stiffness = 200f))
    val midSpacerHeight by animateDpAsState(if (isExpanded) 16.dp else 8.dp, spring(dampingRatio = 1f, stiffness = 200f))
    val bottomSpacerHeight by animateDpAsState(if (isExpanded) 24.dp else 14.dp, spring(dampingRatio = 1f, stiffness = 200f))

    val headlineStyle = if (isExpanded) MaterialTheme.typography.headlineSmall else MaterialTheme.typography.titleMedium

    // Vertical scrolling keeps the slider reachable when the expanded layout, with its 280.dp
    // indicator, is taller than the screen.
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(spacerHeight))

        Text(
            text = "Как бы Вы сейчас описали\nсвои ощущения?",
            style = headlineStyle,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            color = Color.White
        )

        // textSpacerHeight is used again below the range label, so the gaps above and below the
        // label stay equal.
        Spacer(Modifier.height(textSpacerHeight))

        MoodIndicator(
            mood = moodValue,
            size = indicatorSize
        )

        Spacer(Modifier.height(midSpacerHeight))

        // The fixed 260.dp width bounds the label, so longer text wraps inside it instead of
        // widening to the column.
        Box(
            modifier = Modifier.width(260.dp),
            contentAlignment = Alignment.Center
        ) {
            val titleStyle = if (isExpanded) MaterialTheme.typography.titleMedium else MaterialTheme.typography.titleLarge

            Text(
                text = moodRangeLabel(moodValue),
                style = titleStyle,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                color = Color.White,
            )
        }

        Spacer(Modifier.height(textSpacerHeight))

        // The mood is a Long but Slider works in Float. The callback truncates with toLong, so a
        // drag position of 42.7 reports 42, and valueRange keeps dragged values between 0 and 100.
        Slider(
            value = moodValue.toFloat(),
            onValueChange = { newValue -> onMoodChange(newValue.toLong()) },
            modifier = Modifier.fillMaxWidth(),
            valueRange = 0f..100f,
            colors = SliderDefaults.colors(
                thumbColor = color,
                activeTrackColor = color.copy(0.6f),
                inactiveTrackColor = Color.White.copy(0.15f)
            )
        )
        // SpaceBetween pins the two captions to the ends of the slider's width, labelling the 0
        // and 100 ends of the scale.
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween) {
            Text(
                text = "ОЧЕНЬ НЕПРИЯТНЫЕ",
                color = Color.White.copy(0.4f),
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 9.sp,
                )
            )
            Text(
                text = "ОЧЕНЬ ПРИЯТНЫЕ",
                color = Color.White.copy(0.4f),
                style = MaterialTheme.typography.labelSmall.copy(
                    fontSize = 9.sp,
                )
            )
        }

        // Leaves room under the captions: 24.dp when expanded and 14.dp when compact.
        Spacer(Modifier.height(bottomSpacerHeight))
    }
}
