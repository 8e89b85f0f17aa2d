/*
 * Renders one lazy-list row as an EntryCard for the entry at the given index in items, filling the
 * width with 16 dp of horizontal padding. The delete and edit callbacks receive only the entry's
 * id, while export receives the whole Entry.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drasalia.journal.features.entries.api.models.Entry

internal class EntriesListCompactItem(private val items: List<Entry>,
    private val onDeleteEntry: (String) -> Unit,
    private val onEditEntry: (String) -> Unit,
    private val onExportEntry: (Entry) -> Unit
) {
  @Composable
  operator fun invoke(scope: LazyItemScope, index: Int) {
    scope.run {
      val entry = items[index]
      // Each lambda captures this row's entry, so a tap acts on the entry shown here.
      EntryCard(entry = entry, onDelete = { onDeleteEntry(entry.id)
            }, onEdit = { onEditEntry(entry.id)
            }, onExport = { onExportEntry(entry)
            }, modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp))
    }
  }
}
