/*
 * A plain (String) -> Unit callback that passes each entry id to the view model's onDeleteEntry.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class EntryDeleteAction(
    private val viewModel: EntriesViewModel,
) : (String) -> Unit {
    override fun invoke(entryId: String) {
        viewModel.onDeleteEntry(entryId)
    }
}
