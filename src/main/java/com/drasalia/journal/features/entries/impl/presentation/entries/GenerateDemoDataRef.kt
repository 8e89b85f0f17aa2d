/*
 * Exposes the view model's onGenerateDemoData as a reusable no-argument function object.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal class GenerateDemoDataRef(private val viewModel: EntriesViewModel) : Function0<Unit> {
  override operator fun invoke() = viewModel.onGenerateDemoData()
}
