package com.drasalia.journal.features.entries.impl.data.repository

import com.drasalia.journal.domain.AuthService
import com.drasalia.journal.domain.AuthState
import com.drasalia.journal.features.entries.api.models.Entry
import com.drasalia.journal.features.entries.api.models.Mood
import com.drasalia.journal.features.entries.impl.data.datasource.common.CommonEntriesDataSource
import com.drasalia.journal.features.entries.impl.data.encryption.EntryCodePhraseStorage
import com.drasalia.journal.features.entries.impl.data.encryption.EntryEncryptionService
import java.util.UUID
import kotlin.time.Clock
import kotlin.time.Instant
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The signed-in user's entries: titles and bodies are encrypted on the way in and decrypted on the
 * way out, so every call but unlock needs the user's key unlocked.
 */
class EntryRepository(
    private val commonEntriesDataSource: CommonEntriesDataSource,
    private val authService: AuthService,
    private val entryEncryptionService: EntryEncryptionService,
    private val codePhraseStorage: EntryCodePhraseStorage,
) {
    private val signedInUserId: String?
        get() = (authService.authState.value as? AuthState.Authenticated)?.userId

    private val unlockedUserId: String?
        get() = signedInUserId?.takeIf { entryEncryptionService.state.value.isUnlockedFor(it) }

    /** The signed-in, unlocked user's entries that are not deleted, newest first, title and body decrypted;
     *  an empty list while signed out or locked. */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun getEntries(): Flow<List<Entry>> =
        combine(authService.authState, entryEncryptionService.state) { auth, encryption ->
            (auth as? AuthState.Authenticated)?.userId?.takeIf { encryption.isUnlockedFor(it) }
        }.distinctUntilChanged().flatMapLatest { userId ->
            if (userId == null) {
                flowOf(emptyList())
            } else {
                commonEntriesDataSource.getEntries(userId).map { entries ->
                    // The key may have been dropped just before this emission.
                    if (entryEncryptionService.state.value.isUnlockedFor(userId)) entries.map { it.decrypted() } else emptyList()
                }
            }
        }

    /** One entry of the signed-in user, decrypted; null if none. */
    suspend fun getEntry(id: String): Entry? {
        val userId = unlockedUserId ?: return null
        return commonEntriesDataSource.getEntryById(id, userId)?.decrypted()
    }

    /** Saves a new entry for the signed-in user (new random id), title and body encrypted. */
    suspend fun createEntry(title: String?, body: String?, mood: Mood?, createdAt: Instant = Clock.System.now()) {
        val userId = checkNotNull(unlockedUserId) { "Entries are locked" }
        commonEntriesDataSource.insertEntry(
            Entry(UUID.randomUUID().toString(), userId, title.encrypted(), body.encrypted(), mood, createdAt, null, null),
        )
    }

    /** Saves changes of an existing entry; sets updatedAt. */
    suspend fun updateEntry(id: String, title: String?, body: String?, mood: Mood?) {
        val entry = storedEntry(id) ?: return
        commonEntriesDataSource.updateEntry(
            entry.copy(title = title.encrypted(), body = body.encrypted(), mood = mood, updatedAt = Clock.System.now()),
        )
    }

    /** Soft delete: sets deletedAt. */
    suspend fun deleteEntry(id: String) {
        val entry = storedEntry(id) ?: return
        commonEntriesDataSource.updateEntry(entry.copy(deletedAt = Clock.System.now()))
    }

    /** Unlocks with the phrase, checked by decrypting the user's stored entries (any phrase for a user with none);
     *  on success remembers it. False for a wrong phrase. */
    suspend fun unlock(codePhrase: String): Boolean {
        val userId = signedInUserId ?: return false
        val encryptedTexts = commonEntriesDataSource.getEntriesForEncryptionValidation(userId)
            .flatMap { listOfNotNull(it.title, it.body) }
        if (!entryEncryptionService.unlock(userId, codePhrase, encryptedTexts)) return false
        codePhraseStorage.save(userId, codePhrase)
        return true
    }

    /** Unlocks with the remembered phrase of the signed-in user, if any; false otherwise. */
    suspend fun unlockWithRememberedCodePhrase(): Boolean {
        val codePhrase = signedInUserId?.let(codePhraseStorage::get) ?: return false
        return unlock(codePhrase)
    }

    /** Forgets the signed-in user's remembered phrase. */
    fun forgetCodePhrase() {
        signedInUserId?.let(codePhraseStorage::clear)
    }

    private suspend fun storedEntry(id: String): Entry? =
        unlockedUserId?.let { commonEntriesDataSource.getEntryById(id, it) }

    private fun String?.encrypted(): String? = this?.let(entryEncryptionService::encrypt)

    private fun Entry.decrypted(): Entry = copy(
        title = title?.let(entryEncryptionService::decrypt),
        body = body?.let(entryEncryptionService::decrypt),
    )
}
