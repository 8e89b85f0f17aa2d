/*
 * Takes an entry id string and forwards it unchanged to the view model's onDeleteEntry.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class DeleteEntryRef(private val viewModel: EntriesViewModel) : Function1<String, Unit> {
  override operator fun invoke(entryId: String) = viewModel.onDeleteEntry(entryId)
}
