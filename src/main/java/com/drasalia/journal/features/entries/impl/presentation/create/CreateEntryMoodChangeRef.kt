/*
 * Function object that passes each selected Mood straight to the view model's onMoodChange
 * handler.
 */
package com.drasalia.journal.features.entries.impl.presentation.create

import com.drasalia.journal.features.entries.api.models.Mood

internal class CreateEntryMoodChangeRef(
    private val viewModel: CreateEntryViewModel
) : (Mood) -> Unit {
    override fun invoke(mood: Mood) {
        viewModel.onMoodChange(mood)
    }
}
