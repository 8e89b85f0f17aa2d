/*
 * Function object whose every call asks the view model to clear the mood.
 */
package com.drasalia.journal.features.entries.impl.presentation.create

internal class CreateEntryMoodClearRef(
    private val viewModel: CreateEntryViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.onMoodClear()
    }
}
