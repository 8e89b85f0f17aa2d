/*
 * No-argument function object that triggers onExportAll on the view model.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class ExportAllRef(private val viewModel: EntriesViewModel) : Function0<Unit> {
  override operator fun invoke() = viewModel.onExportAll()
}
