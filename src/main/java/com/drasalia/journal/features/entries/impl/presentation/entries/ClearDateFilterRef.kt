/*
 * Wraps onClearDateFilter on the held view model as a no-argument function.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class ClearDateFilterRef(private val viewModel: EntriesViewModel) : Function0<Unit> {
  override operator fun invoke() = viewModel.onClearDateFilter()
}
