/*
 * Renders one journal entry as a clickable Material card. Inside a padded column it shows the
 * optional mood header, then a date row with edit, export and delete buttons, then the title and
 * body when they hold visible text. The date comes from createdAt in two steps. Instant.localDate
 * converts it in the device's current time zone, and toDisplayString then writes day.month.year,
 * with the day and month padded to two digits. Both a tap on the card and the edit button call the
 * same onEdit callback. EntriesIconButton, localDate and toDisplayString are internal, so other
 * screens of this module can use them too.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drasalia.journal.features.entries.api.models.Entry
import com.drasalia.journal.features.entries.impl.presentation.components.MoodHeaderBar
import journal.features.entries.impl.generated.resources.Res
import journal.features.entries.impl.generated.resources.icon_delete_24
import journal.features.entries.impl.generated.resources.icon_edit_note_24
import journal.features.entries.impl.generated.resources.icon_export_24
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

/**
 * One entry: its mood bar (if it has a mood), date, title and body. A tap on the card edits it.
 */
@Composable
fun EntryCard(
    entry: Entry,
    onDelete: () -> Unit,
    onEdit: () -> Unit,
    onExport: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Card(onClick = onEdit, modifier = modifier) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
            // The mood is split into its value, emotions and influences and passed with createdAt.
            // When an entry has no mood, no header is drawn and the date row becomes the first
            // child.
            entry.mood?.let { MoodHeaderBar(it.value, it.emotions, it.influences, entry.createdAt) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the date text all width left over by the three fixed-size icon
                // buttons, which pushes the buttons to the row's end.
                Text(
                    text = entry.createdAt.localDate().toDisplayString(),
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.labelMedium,
                )
                // The description strings become each button's accessibility label via
                // EntriesIconButton.
                EntriesIconButton(Res.drawable.icon_edit_note_24, "Редактировать", onEdit)
                EntriesIconButton(Res.drawable.icon_export_24, "Экспорт", onExport)
                EntriesIconButton(Res.drawable.icon_delete_24, "Удалить", onDelete)
            }
            // takeIf drops null and whitespace-only titles and bodies alike, so an empty field
            // leaves no blank Text taking up a spacing slot.
            entry.title?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.titleMedium) }
            entry.body?.takeIf { it.isNotBlank() }?.let { Text(it, style = MaterialTheme.typography.bodyMedium) }
        }
    }
}

/** An icon button whose content description names its action. */
@Composable
internal fun EntriesIconButton(icon: DrawableResource, description: String, onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(painterResource(icon), contentDescription = description)
    }
}

/** The local date of this instant on the device. */
internal fun Instant.localDate(): LocalDate = toLocalDateTime(TimeZone.currentSystemDefault()).date

/** Formats as "16.12.2026". */
internal fun LocalDate.toDisplayString(): String =
    "${day.toString().padStart(2, '0')}.${month.number.toString().padStart(2, '0')}.$year"
