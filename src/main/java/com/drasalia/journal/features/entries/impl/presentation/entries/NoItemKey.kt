/*
 * Ignores its argument and returns null for every item it is given.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

internal object NoItemKey : (Any?) -> Nothing? {
  override operator fun invoke(item: Any?): Nothing? = null
}
