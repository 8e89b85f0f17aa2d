/*
 * Passes each new search text to the view model's onSearchQueryChange as a one-argument function.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class SearchQueryChangeRef(private val viewModel: EntriesViewModel) : Function1<String, Unit> {
  override operator fun invoke(query: String) = viewModel.onSearchQueryChange(query)
}
