/*
 * Wraps the view model's date-filter handler as a two-argument function object, and either date
 * bound may be null.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

import kotlinx.datetime.LocalDate

internal class ApplyDateFilterRef(private val viewModel: EntriesViewModel) : Function2<LocalDate?, LocalDate?, Unit> {
  override operator fun invoke(
    from: LocalDate?,
    to: LocalDate?,
  ) = viewModel.onApplyDateFilter(from, to)
}
