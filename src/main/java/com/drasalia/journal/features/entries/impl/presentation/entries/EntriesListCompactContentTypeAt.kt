/*
 * Turns a list position into a content type by applying contentType to the entry at that index in
 * items, so an index outside items throws.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

import com.drasalia.journal.features.entries.api.models.Entry

internal class EntriesListCompactContentTypeAt(
  private val contentType: (Entry) -> Any?,
  private val items: List<Entry>,
) : (Int) -> Any? {
  override operator fun invoke(index: Int) = contentType(items[index])
}
