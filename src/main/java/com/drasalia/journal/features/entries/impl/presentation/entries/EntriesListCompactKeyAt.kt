/*
 * Turns a list position into an item key by applying key to the entry at that index in items.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

import com.drasalia.journal.features.entries.api.models.Entry

internal class EntriesListCompactKeyAt(
  private val key: (Entry) -> Any,
  private val items: List<Entry>,
) : (Int) -> Any {
  override operator fun invoke(index: Int) = key(items[index])
}
