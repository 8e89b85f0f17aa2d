/*
 * Draws the emotion and influence steps of the mood check-in sheet as toggle chips. Both public
 * steps pass a title and options to one private layout: emotions come from the MoodRange the mood
 * value falls in, influences from a fixed list. The chips keep no state; selection is read from
 * the caller's list and a tap only reports the option, so the caller must change that list for a
 * chip to flip.
 */
package com.drasalia.journal.features.entries.impl.presentation.create.moodcheckin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.drasalia.journal.features.entries.impl.presentation.components.moodToColor

/** Influences offered whatever the mood. */
private val influences = listOf("Работа", "Семья", "Друзья", "Здоровье", "Сон", "Погода", "Учёба", "Спорт")

/**
 * Emotions that fit the range of moodValue as toggle chips; selected when in selectedEmotions.
 */
@Composable
fun EmotionSelectionStep(moodValue: Long, selectedEmotions: List<String>, onToggle: (String) -> Unit) {
    // Options follow the value: 50 gives the four neutral emotions, 90 the five very pleasant
    // ones; chosen emotions outside that range are not shown.
    ChipSelectionStep(
        title = "Какие эмоции Вы испытываете?",
        options = moodValueToRange(moodValue).emotions,
        selected = selectedEmotions,
        moodValue = moodValue,
        onToggle = onToggle
    )
}

/**
 * The fixed influences as toggle chips; selected when in selectedInfluences.
 */
@Composable
fun InfluenceSelectionStep(moodValue: Long, selectedInfluences: List<String>, onToggle: (String) -> Unit) {
    ChipSelectionStep(
        title = "Что на это повлияло?",
        options = influences,
        selected = selectedInfluences,
        moodValue = moodValue,
        onToggle = onToggle
    )
}

/** Heading and chips in white on the dark sheet; selected chips take the mood color. */
@Composable
private fun ChipSelectionStep(
    title: String,
    options: List<String>,
    selected: List<String>,
    moodValue: Long,
    onToggle: (String) -> Unit
) {
    // Selected chips take the mood color at half alpha, so their color follows the value from the
    // rating step.
    val colors = FilterChipDefaults.filterChipColors(
        labelColor = Color.White,
        selectedLabelColor = Color.White,
        selectedContainerColor = moodToColor(moodValue).copy(alpha = 0.5f)
    )
    // The column fills the sheet and scrolls on its own when the chips do not fit.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp)
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleLarge,
            fontWeight = FontWeight.SemiBold,
            color = Color.White,
            modifier = Modifier.padding(vertical = 16.dp)
        )
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // A chip is selected when its exact text is in the caller's list.
            options.forEach { option ->
                FilterChip(
                    selected = option in selected,
                    onClick = { onToggle(option) },
                    label = { Text(option) },
                    colors = colors
                )
            }
        }
    }
}
