/*
 * Journal entry record in which title, body, mood and the update and deletion times may be null.
 */
package com.drasalia.journal.features.entries.api.models

import kotlin.time.Instant

data class Entry(
    val id: String,
    val userId: String,
    val title: String?,
    val body: String?,
    val mood: Mood?,
    val createdAt: Instant,
    val updatedAt: Instant?,
    val deletedAt: Instant?
)
