package com.drasalia.journal.features.entries.impl.presentation.entries

/**
 * Behaves like SearchQueryChangeRef and forwards query text to onSearchQueryChange.
 */
internal class SearchQueryChangeRef2(private val viewModel: EntriesViewModel) : Function1<String, Unit> {
  override operator fun invoke(query: String) = viewModel.onSearchQueryChange(query)
}
