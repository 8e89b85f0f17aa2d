/*
 * Search filter for entries; it counts as active only when the query holds non-whitespace text.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

data class EntriesSearchFilter(
    val query: String = "",
) {
    val isActive: Boolean
        get() = query.isNotBlank()
}
