/*
 * Another no-argument wrapper, forwarding each invocation to onClearSearch.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class ClearSearchWideRef(private val viewModel: EntriesViewModel) : Function0<Unit> {
  override operator fun invoke() = viewModel.onClearSearch()
}
