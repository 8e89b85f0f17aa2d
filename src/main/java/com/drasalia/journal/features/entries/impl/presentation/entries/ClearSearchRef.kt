/*
 * Calls the view model's onClearSearch whenever this no-argument function is invoked.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class ClearSearchRef(private val viewModel: EntriesViewModel) : Function0<Unit> {
  override operator fun invoke() = viewModel.onClearSearch()
}
