/*
 * One-argument wrapper that passes the given Entry unchanged to onExportEntry on the supplied view
 * model.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

import com.drasalia.journal.features.entries.api.models.Entry

internal class ExportEntryWideRef(private val viewModel: EntriesViewModel) : Function1<Entry, Unit> {
  override operator fun invoke(entry: Entry) = viewModel.onExportEntry(entry)
}
