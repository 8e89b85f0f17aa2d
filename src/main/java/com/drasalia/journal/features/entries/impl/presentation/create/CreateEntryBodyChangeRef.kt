/*
 * Function object that passes each new body text to the view model's onBodyChange.
 */
package com.drasalia.journal.features.entries.impl.presentation.create

internal class CreateEntryBodyChangeRef(
    private val viewModel: CreateEntryViewModel
) : (String) -> Unit {
    override fun invoke(body: String) {
        viewModel.onBodyChange(body)
    }
}
