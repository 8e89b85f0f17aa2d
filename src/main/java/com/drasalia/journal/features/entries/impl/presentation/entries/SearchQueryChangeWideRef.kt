/*
 * Does the same forwarding, sending the query string unchanged to onSearchQueryChange on the held
 * view model.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class SearchQueryChangeWideRef(private val viewModel: EntriesViewModel) : Function1<String, Unit> {
  override operator fun invoke(query: String) = viewModel.onSearchQueryChange(query)
}
