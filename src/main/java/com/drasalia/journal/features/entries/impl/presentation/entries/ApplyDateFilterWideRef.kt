/*
 * Does the same forwarding as ApplyDateFilterRef, passing nullable from and to dates unchanged to
 * onApplyDateFilter on the held view model.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

import kotlinx.datetime.LocalDate

internal class ApplyDateFilterWideRef(private val viewModel: EntriesViewModel) : Function2<LocalDate?, LocalDate?, Unit> {
  override operator fun invoke(
    from: LocalDate?,
    to: LocalDate?,
  ) = viewModel.onApplyDateFilter(from, to)
}
