/*
 * Maps between SQLDelight rows and Entry. Reads run generated queries filtered by user id and
 * convert each row; writes flatten an Entry into query parameters. Instants are written with
 * toString and read back with Instant.parse, and a mood exists only when its value column is
 * non-null. List reads are flows that run their query again whenever its table changes, so
 * collectors always get the full current list.
 */
package com.drasalia.journal.features.entries.impl.data

import app.cash.sqldelight.Query
import app.cash.sqldelight.async.coroutines.awaitAsList
import app.cash.sqldelight.async.coroutines.awaitAsOneOrNull
import com.drasalia.journal.features.entries.api.models.Entry
import com.drasalia.journal.features.entries.api.models.Mood
import com.drasalia.journal.features.entries.impl.data.datasource.common.CommonEntriesDataSource
import com.drasalia.journal.features.entries.schema.AppDatabase
import com.drasalia.journal.features.entries.schema.Entries
import com.drasalia.journal.features.entries.schema.GetEntries
import kotlin.time.Instant
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map

/**
 * Entries in the SQLDelight database; instants are stored as ISO-8601 text.
 */
class CommonEntriesDataSourceImpl(database: AppDatabase) : CommonEntriesDataSource {
    private val queries = database.entryDatabaseQueries

    override fun getEntries(userId: String): Flow<List<Entry>> =
        queries.getEntries(userId).asListFlow().map { rows -> rows.map { it.toEntry() } }

    override suspend fun getEntriesForEncryptionValidation(userId: String): List<Entry> =
        queries.getEntriesForEncryptionValidation(userId).awaitAsList().map { it.toEntry() }

    override fun observeEntriesForEncryptionValidation(userId: String): Flow<List<Entry>> =
        queries.getEntriesForEncryptionValidation(userId).asListFlow().map { rows -> rows.map { it.toEntry() } }

    override suspend fun getEntryById(id: String, userId: String): Entry? =
        queries.getEntryById(id, userId).awaitAsOneOrNull()?.toEntry()

    /**
     * The mood spreads over three nullable columns; a null mood writes null to all three.
     */
    override suspend fun insertEntry(entry: Entry) = with(entry) {
        queries.insertEntry(
            id, userId, title, body, mood?.value, mood?.emotions, mood?.influences,
            createdAt.toString(), updatedAt?.toString(), deletedAt?.toString(),
        )
    }

    override suspend fun updateEntry(entry: Entry) = with(entry) {
        // id and userId come after the columns being set; createdAt and userId are not written, so
        // an update never changes them.
        queries.updateEntry(
            title, body, mood?.value, mood?.emotions, mood?.influences,
            updatedAt?.toString(), deletedAt?.toString(), id, userId,
        )
    }

    /** Runs the query now and again after every change of its table. */
    private fun <T : Any> Query<T>.asListFlow(): Flow<List<T>> = callbackFlow {
        // The listener only signals; the query itself runs in the map after conflate.
        val listener = object : Query.Listener {
            override fun queryResultsChanged() {
                trySend(Unit)
            }
        }
        // Registering before the first send means a change during the first read still triggers
        // another read.
        addListener(listener)
        send(Unit)
        // Cancelling the collector removes the listener, so the query stops notifying a closed
        // channel.
        awaitClose { removeListener(listener) }
    }.conflate().map { awaitAsList() }

    /**
     * The two generated row types carry the same columns, and both feed into entry so the mapping
     * exists once.
     */
    private fun GetEntries.toEntry() = entry(
        id, user_id, title, body, mood_value, mood_emotions, mood_influences, created_at, updated_at, deleted_at,
    )

    private fun Entries.toEntry() = entry(
        id, user_id, title, body, mood_value, mood_emotions, mood_influences, created_at, updated_at, deleted_at,
    )

    /**
     * A null moodValue gives no mood even if the list columns hold data; otherwise null lists
     * become empty, e.g. value 3 with null emotions gives Mood(3, [], influences). Instant.parse
     * throws on malformed text.
     */
    private fun entry(
        id: String,
        userId: String,
        title: String?,
        body: String?,
        moodValue: Long?,
        emotions: List<String>?,
        influences: List<String>?,
        createdAt: String,
        updatedAt: String?,
        deletedAt: String?,
    ) = Entry(
        id = id,
        userId = userId,
        title = title,
        body = body,
        mood = moodValue?.let { Mood(it, emotions.orEmpty(), influences.orEmpty()) },
        createdAt = Instant.parse(createdAt),
        updatedAt = updatedAt?.let { Instant.parse(it) },
        deletedAt = deletedAt?.let { Instant.parse(it) },
    )
}
