/*
 * Mood on an entry: a numeric value plus lists of emotion and influence strings.
 */
package com.drasalia.journal.features.entries.api.models

data class Mood(
    val value: Long,
    val emotions: List<String>,
    val influences: List<String>
)
