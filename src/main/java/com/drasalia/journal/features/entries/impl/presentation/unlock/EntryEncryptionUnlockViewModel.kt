package com.drasalia.journal.features.entries.impl.presentation.unlock

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drasalia.journal.features.entries.impl.data.repository.EntryRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Unlocks the entries with the code phrase. Unlocking changes EntryEncryptionService.state, and the
 * navigation gate then leaves this screen by itself.
 */
class EntryEncryptionUnlockViewModel(
    private val repository: EntryRepository,
) : ViewModel() {

    data class UiState(
        val codePhrase: String = "",
        val isWrongCodePhrase: Boolean = false,
    )

    private val _uiState = MutableStateFlow(UiState())
    val uiState: StateFlow<UiState> = _uiState.asStateFlow()

    /**
     * Called each time the screen opens: this view model outlives a sign-out, so the old input and
     * error are cleared and the remembered phrase of the now signed-in user is tried.
     */
    fun onOpen() {
        _uiState.value = UiState()
        viewModelScope.launch { repository.unlockWithRememberedCodePhrase() }
    }

    fun onCodePhraseChange(codePhrase: String) {
        _uiState.update { it.copy(codePhrase = codePhrase, isWrongCodePhrase = false) }
    }

    fun onUnlockClick() {
        val codePhrase = _uiState.value.codePhrase
        if (codePhrase.isBlank()) return
        viewModelScope.launch {
            if (!repository.unlock(codePhrase)) {
                _uiState.update { it.copy(isWrongCodePhrase = true) }
            }
        }
    }
}
