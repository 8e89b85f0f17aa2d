package com.drasalia.journal.features.entries.impl.presentation.create

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drasalia.journal.features.entries.api.models.Mood
import com.drasalia.journal.features.entries.impl.data.repository.EntryRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.time.Instant

/**
 * Form of the create/edit screen; entryId and createdAt are null for a new entry.
 */
data class CreateEntryUiState(
    val entryId: String? = null,
    val title: String = "",
    val body: String = "",
    val mood: Mood? = null,
    val createdAt: Instant? = null
)

/**
 * Holds the entry being written or edited. Activity-scoped, so the screen calls load each time it
 * opens.
 */
class CreateEntryViewModel(private val repository: EntryRepository) : ViewModel() {
    private val _state = MutableStateFlow(CreateEntryUiState())
    val state: StateFlow<CreateEntryUiState> = _state.asStateFlow()
    private var loadJob: Job? = null

    /** Resets the form; for an id, fills it from that entry. A previous load still running is dropped. */
    fun load(entryId: String?) {
        loadJob?.cancel()
        _state.value = CreateEntryUiState(entryId = entryId)
        if (entryId == null) return
        loadJob = viewModelScope.launch {
            val entry = repository.getEntry(entryId) ?: return@launch
            _state.value = CreateEntryUiState(
                entryId = entry.id,
                title = entry.title.orEmpty(),
                body = entry.body.orEmpty(),
                mood = entry.mood,
                createdAt = entry.createdAt
            )
        }
    }

    fun onTitleChange(title: String) = _state.update { it.copy(title = title) }

    fun onBodyChange(body: String) = _state.update { it.copy(body = body) }

    fun onMoodChange(mood: Mood) = _state.update { it.copy(mood = mood) }

    fun onMoodClear() = _state.update { it.copy(mood = null) }

    /** Creates or updates the entry (blank title or body stored as null), then calls onDone. */
    fun save(onDone: () -> Unit) {
        val s = _state.value
        viewModelScope.launch {
            val title = s.title.ifBlank { null }
            val body = s.body.ifBlank { null }
            if (s.entryId == null) {
                repository.createEntry(title, body, s.mood)
            } else {
                repository.updateEntry(s.entryId, title, body, s.mood)
            }
            onDone()
        }
    }
}
