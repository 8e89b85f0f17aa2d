package com.drasalia.journal.features.entries.impl.data

import app.cash.sqldelight.ColumnAdapter

/**
 * Stores a string list as one text: each item as "<length>:<item>", so any item (with colons,
 * digits or nothing at all) round-trips exactly. An empty list is the empty text.
 */
internal object StringListColumnAdapter : ColumnAdapter<List<String>, String> {
    override fun encode(value: List<String>): String = value.joinToString("") { "${it.length}:$it" }

    override fun decode(databaseValue: String): List<String> {
        val items = mutableListOf<String>()
        var start = 0
        while (start < databaseValue.length) {
            val colon = databaseValue.indexOf(':', start)
            val end = colon + 1 + databaseValue.substring(start, colon).toInt()
            items += databaseValue.substring(colon + 1, end)
            start = end
        }
        return items
    }
}
