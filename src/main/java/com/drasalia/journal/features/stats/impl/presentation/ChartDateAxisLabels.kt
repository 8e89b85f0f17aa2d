/*
 * Three preformatted text labels for the start, middle and end positions of a chart's date axis.
 */
package com.drasalia.journal.features.stats.impl.presentation

internal data class ChartDateAxisLabels(
    val start: String,
    val middle: String,
    val end: String,
)
