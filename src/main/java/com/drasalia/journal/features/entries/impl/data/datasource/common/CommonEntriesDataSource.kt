package com.drasalia.journal.features.entries.impl.data.datasource.common

import com.drasalia.journal.features.entries.api.models.Entry
import kotlinx.coroutines.flow.Flow

/**
 * Common DataSource interface for Entries operations.
 */
interface CommonEntriesDataSource {
    /**
     * Every query takes userId explicitly, scoping results to one user.
     */
    fun getEntries(userId: String): Flow<List<Entry>>

    /**
     * Loads all entries of the user for encryption validation.
     */
    suspend fun getEntriesForEncryptionValidation(userId: String): List<Entry>

    fun observeEntriesForEncryptionValidation(userId: String): Flow<List<Entry>>

    /**
     * Null means no entry was found for this id and user.
     */
    suspend fun getEntryById(id: String, userId: String): Entry?

    suspend fun insertEntry(entry: Entry)

    suspend fun updateEntry(entry: Entry)
}
