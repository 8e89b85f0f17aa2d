/*
 * One chart sample: a calendar day paired with a whole-number mood value.
 */
package com.drasalia.journal.features.stats.impl.presentation

import kotlinx.datetime.LocalDate

data class MoodPoint(
    val date: LocalDate,
    val value: Long,
)
