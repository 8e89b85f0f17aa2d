package com.drasalia.journal.features.entries.impl.presentation.entries

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.drasalia.journal.features.entries.api.models.Entry
import com.drasalia.journal.features.entries.api.models.Mood
import com.drasalia.journal.features.entries.impl.data.repository.EntryRepository
import kotlin.time.Clock
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

/**
 * What the entries screen shows: the entries left after both filters, and the filters themselves.
 */
internal data class EntriesUiState(
    val entries: List<Entry> = emptyList(),
    val searchFilter: EntriesSearchFilter = EntriesSearchFilter(),
    val dateFrom: LocalDate? = null,
    val dateTo: LocalDate? = null,
)

/**
 * Filters the user's entries by text and local date, deletes them, turns them into export text
 * and generates demo data.
 */
internal class EntriesViewModel(
    private val repository: EntryRepository,
) : ViewModel() {
    private var allEntries = emptyList<Entry>()
    private val _state = MutableStateFlow(EntriesUiState())
    val state: StateFlow<EntriesUiState> = _state.asStateFlow()

    private val exportChannel = Channel<String>(Channel.BUFFERED)

    /** Texts to hand to the share sheet, each delivered once. */
    val exportText: Flow<String> = exportChannel.receiveAsFlow()

    init {
        viewModelScope.launch {
            repository.getEntries().collect { entries ->
                allEntries = entries
                updateState { it }
            }
        }
    }

    fun onSearchQueryChange(query: String) {
        updateState { it.copy(searchFilter = EntriesSearchFilter(query)) }
    }

    fun onClearSearch() {
        onSearchQueryChange("")
    }

    /** Either end may be null; both ends are included. */
    fun onApplyDateFilter(from: LocalDate?, to: LocalDate?) {
        updateState { it.copy(dateFrom = from, dateTo = to) }
    }

    fun onClearDateFilter() {
        onApplyDateFilter(null, null)
    }

    fun onDeleteEntry(id: String) {
        viewModelScope.launch { repository.deleteEntry(id) }
    }

    fun onExportEntry(entry: Entry) {
        exportChannel.trySend(entry.toExportText())
    }

    /** Exports the entries listed now (after the filters), separated by a blank line. */
    fun onExportAll() {
        val entries = _state.value.entries
        if (entries.isNotEmpty()) {
            exportChannel.trySend(entries.joinToString("\n\n") { it.toExportText() })
        }
    }

    /** Creates ten entries with moods, spread over the last six days. */
    fun onGenerateDemoData() {
        viewModelScope.launch {
            val now = Clock.System.now()
            repeat(DEMO_MOODS.size) { i ->
                val emotion = DEMO_EMOTIONS[i % DEMO_EMOTIONS.size]
                val influences = listOf(
                    DEMO_INFLUENCES[i % DEMO_INFLUENCES.size],
                    DEMO_INFLUENCES[(i + 3) % DEMO_INFLUENCES.size],
                )
                repository.createEntry(
                    title = "Демо-запись ${i + 1}",
                    body = "$emotion. Повлияло: ${influences.joinToString(", ").lowercase()}.",
                    mood = Mood(DEMO_MOODS[i], listOf(emotion), influences),
                    createdAt = now - (i * 16).hours,
                )
            }
        }
    }

    /** Applies change to the filters and recomputes the listed entries from all entries. */
    private fun updateState(change: (EntriesUiState) -> EntriesUiState) {
        _state.update { old ->
            val new = change(old)
            val query = new.searchFilter.query.trim()
            new.copy(
                entries = allEntries.filter { entry ->
                    val date = entry.createdAt.localDate()
                    (!new.searchFilter.isActive ||
                        listOfNotNull(entry.title, entry.body).any { it.contains(query, ignoreCase = true) }) &&
                        (new.dateFrom == null || date >= new.dateFrom) &&
                        (new.dateTo == null || date <= new.dateTo)
                },
            )
        }
    }

    private companion object {
        val DEMO_MOODS = listOf(70L, 45L, 85L, 30L, 60L, 90L, 20L, 55L, 75L, 40L)
        val DEMO_EMOTIONS = listOf(
            "Радость", "Спокойствие", "Усталость", "Тревога", "Благодарность", "Раздражение", "Вдохновение",
        )
        val DEMO_INFLUENCES = listOf("Работа", "Семья", "Сон", "Спорт", "Друзья", "Погода", "Учёба")
    }
}

/** Plain lines with Russian labels; missing parts are left out. */
private fun Entry.toExportText(): String = listOfNotNull(
    "Дата: ${createdAt.localDate().toDisplayString()}",
    mood?.let { "Настроение: ${it.value}" },
    mood?.emotions?.takeIf { it.isNotEmpty() }?.let { "Эмоции: ${it.joinToString(", ")}" },
    mood?.influences?.takeIf { it.isNotEmpty() }?.let { "Влияния: ${it.joinToString(", ")}" },
    title?.takeIf { it.isNotBlank() }?.let { "Заголовок: $it" },
    body?.takeIf { it.isNotBlank() }?.let { "Текст: $it" },
).joinToString("\n")
