/*
 * A no-argument callback that calls onGenerateDemoData on the view model each time.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class GenerateDemoDataAction(
    private val viewModel: EntriesViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onGenerateDemoData()
    }
}
