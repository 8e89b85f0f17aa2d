/*
 * Hands a whole Entry, not just its id, to the view model's onExportEntry when invoked.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

import com.drasalia.journal.features.entries.api.models.Entry

internal class ExportEntryRef(private val viewModel: EntriesViewModel) : Function1<Entry, Unit> {
  override operator fun invoke(entry: Entry) = viewModel.onExportEntry(entry)
}
