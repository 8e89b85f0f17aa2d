/*
 * Each call to this no-argument wrapper runs onClearDateFilter on the supplied view model.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class ClearDateFilterWideRef(private val viewModel: EntriesViewModel) : Function0<Unit> {
  override operator fun invoke() = viewModel.onClearDateFilter()
}
