/*
 * Function object that passes each new title text to the view model's onTitleChange.
 */
package com.drasalia.journal.features.entries.impl.presentation.create

internal class CreateEntryTitleChangeRef(
    private val viewModel: CreateEntryViewModel
) : (String) -> Unit {
    override fun invoke(title: String) {
        viewModel.onTitleChange(title)
    }
}
