/*
 * Each invocation forwards straight to the held view model's onExportAll.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class ExportAllWideRef(private val viewModel: EntriesViewModel) : Function0<Unit> {
  override operator fun invoke() = viewModel.onExportAll()
}
