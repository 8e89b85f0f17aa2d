/*
 * Shows the user's journal entries and the controls that act on them, while the data and the
 * filtering stay in EntriesViewModel. The screen collects the view model's state for the list and
 * the search field, and collects its export texts to open the system share sheet. A shared
 * scaffold draws the action bar, search field, floating button, empty message and date dialog, and
 * the caller supplies only the list: a single column below 600 dp, a two-column grid otherwise.
 * User actions reach the view model through objects remembered per view model, and navigation
 * callbacks are passed straight through.
 */
package com.drasalia.journal.features.entries.impl.presentation.entries

import android.content.Intent
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DateRangePicker
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDateRangePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.drasalia.journal.common.ui.LocalJournalThemeController
import journal.features.entries.impl.generated.resources.Res
import journal.features.entries.impl.generated.resources.icon_add_24
import journal.features.entries.impl.generated.resources.icon_cancel_24px
import journal.features.entries.impl.generated.resources.icon_dark_mode_24
import journal.features.entries.impl.generated.resources.icon_date_range_24px
import journal.features.entries.impl.generated.resources.icon_file_export_24px
import journal.features.entries.impl.generated.resources.icon_leaderboard_24px
import journal.features.entries.impl.generated.resources.icon_light_mode_24
import journal.features.entries.impl.generated.resources.icon_logout_24px
import journal.features.entries.impl.generated.resources.icon_person_24px
import journal.features.entries.impl.generated.resources.icon_search_24
import journal.features.entries.impl.generated.resources.journal_logo
import journal.features.entries.impl.generated.resources.mindfulness_24px
import kotlin.time.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

/**
 * The entries list with search, a date filter, export, demo data, the theme toggle and
 * navigation. Windows narrower than 600 dp list the entries in one column, wider ones in two.
 */
@Composable
fun EntriesScreen(
    onSignOut: () -> Unit,
    onProfileClick: () -> Unit,
    onStatsClick: () -> Unit,
    onNewEntryClick: () -> Unit,
    onEntryClick: (String) -> Unit,
) {
    val viewModel = koinViewModel<EntriesViewModel>()
    val state by viewModel.state.collectAsState()
    // The context is captured at composition and used later inside the collector to start the
    // chooser activity.
    val context = LocalContext.current
    // Each exported text goes to Android's share sheet.
    LaunchedEffect(viewModel) {
        // Keyed on the view model, collection starts once and lasts as long as this composition;
        // the flow reads a channel, so each text reaches one collector once, and texts sent while
        // nothing collects wait in its buffer.
        viewModel.exportText.collect { text ->
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
            // The chooser lets the user pick the target app each time.
            context.startActivity(Intent.createChooser(send, "Экспорт"))
        }
    }
    BoxWithConstraints(Modifier.fillMaxSize()) {
        // Below 600 dp the entries form one column; from 600 dp they form a grid of two.
        if (maxWidth < 600.dp) {
            // Row callbacks are remembered once here rather than per item, so every row gets the
            // same function objects across recompositions.
            val onDelete = remember(viewModel) { DeleteEntryRef(viewModel) }
            val onExport = remember(viewModel) { ExportEntryRef(viewModel) }
            EntriesScaffold(
                state = state,
                onQueryChange = remember(viewModel) { SearchQueryChangeRef(viewModel) },
                onClearSearch = remember(viewModel) { ClearSearchRef(viewModel) },
                onApplyDates = remember(viewModel) { ApplyDateFilterRef(viewModel) },
                onClearDates = remember(viewModel) { ClearDateFilterRef(viewModel) },
                onExportAll = remember(viewModel) { ExportAllRef(viewModel) },
                onDemoData = remember(viewModel) { GenerateDemoDataRef(viewModel) },
                onSignOut = onSignOut,
                onProfileClick = onProfileClick,
                onStatsClick = onStatsClick,
                onNewEntryClick = onNewEntryClick,
            ) { modifier ->
                val entries = state.entries
                // The 88 dp bottom padding lets the last entry scroll up above the floating
                // button.
                LazyColumn(
                    modifier = modifier,
                    contentPadding = PaddingValues(top = 8.dp, bottom = 88.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // count and keys are read from the same entries snapshot, so they stay in step
                    // within one pass; the key lambda uses the entry id, and ids must be unique in
                    // the list, since a lazy list fails on a repeated key.
                    items(
                        count = entries.size,
                        key = EntriesListCompactKeyAt({ it.id }, entries),
                        contentType = EntriesListCompactContentTypeAt(NoItemKey, entries),
                    ) { index ->
                        EntriesListCompactItem(entries, onDelete, onEntryClick, onExport)(this, index)
                    }
                }
            }
        } else {
            // The wide layout has its own set of forwarding objects; the grid items below wrap
            // delete and export per entry.
            val onDelete = remember(viewModel) { EntryDeleteAction(viewModel) }
            val onExport = remember(viewModel) { ExportEntryWideRef(viewModel) }
            EntriesScaffold(
                state = state,
                onQueryChange = remember(viewModel) { SearchQueryChangeWideRef(viewModel) },
                onClearSearch = remember(viewModel) { ClearSearchWideRef(viewModel) },
                onApplyDates = remember(viewModel) { ApplyDateFilterWideRef(viewModel) },
                onClearDates = remember(viewModel) { ClearDateFilterWideRef(viewModel) },
                onExportAll = remember(viewModel) { ExportAllWideRef(viewModel) },
                onDemoData = remember(viewModel) { GenerateDemoDataAction(viewModel) },
                onSignOut = onSignOut,
                onProfileClick = onProfileClick,
                onStatsClick = onStatsClick,
                onNewEntryClick = onNewEntryClick,
            ) { modifier ->
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier = modifier,
                    contentPadding = PaddingValues(start = 8.dp, top = 8.dp, end = 8.dp, bottom = 88.dp),
                ) {
                    // Keyed by id like the column; each card's lambdas capture their own entry, so
                    // delete and edit pass its id and export passes the whole entry.
                    items(state.entries, key = { it.id }) { entry ->
                        EntryCard(
                            entry = entry,
                            onDelete = { onDelete(entry.id) },
                            onEdit = { onEntryClick(entry.id) },
                            onExport = { onExport(entry) },
                            modifier = Modifier.padding(8.dp),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The parts both layouts share: the bar with its actions, the search field, the FAB, the empty
 * state and the date range dialog. Only list, which gets the content modifier, differs.
 */
@Composable
private fun EntriesScaffold(
    state: EntriesUiState,
    onQueryChange: (String) -> Unit,
    onClearSearch: () -> Unit,
    onApplyDates: (LocalDate?, LocalDate?) -> Unit,
    onClearDates: () -> Unit,
    onExportAll: () -> Unit,
    onDemoData: () -> Unit,
    onSignOut: () -> Unit,
    onProfileClick: () -> Unit,
    onStatsClick: () -> Unit,
    onNewEntryClick: () -> Unit,
    list: @Composable (Modifier) -> Unit,
) {
    // Dialog visibility is local to this composable; the applied dates themselves live in the view
    // model state.
    var showDateRange by remember { mutableStateOf(false) }
    val themeController = LocalJournalThemeController.current
    Scaffold(
        topBar = {
            Column(Modifier.statusBarsPadding()) {
                // Wraps onto a second row when the window is too narrow for every action.
                FlowRow(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
                    itemVerticalAlignment = Alignment.CenterVertically,
                ) {
                    Image(painterResource(Res.drawable.journal_logo), "Журнал", Modifier.size(40.dp))
                    // This button only opens the dialog; the filter changes when the dialog
                    // applies or resets it.
                    EntriesIconButton(Res.drawable.icon_date_range_24px, "Фильтр по датам") { showDateRange = true }
                    EntriesIconButton(Res.drawable.icon_file_export_24px, "Экспортировать всё", onExportAll)
                    EntriesIconButton(Res.drawable.mindfulness_24px, "Демо-данные", onDemoData)
                    // The button shows the theme it switches to: the light-mode icon while dark,
                    // the dark-mode icon while light, and both call the same toggle.
                    if (themeController.isDarkTheme) {
                        EntriesIconButton(Res.drawable.icon_light_mode_24, "Светлая тема", themeController::toggleTheme)
                    } else {
                        EntriesIconButton(Res.drawable.icon_dark_mode_24, "Тёмная тема", themeController::toggleTheme)
                    }
                    EntriesIconButton(Res.drawable.icon_leaderboard_24px, "Статистика", onStatsClick)
                    EntriesIconButton(Res.drawable.icon_person_24px, "Профиль", onProfileClick)
                    EntriesIconButton(Res.drawable.icon_logout_24px, "Выйти", onSignOut)
                }
                // Each keystroke replaces the query in the view model, which filters all entries
                // again, and the field shows the query back from state; the clear button appears
                // only while the query is not empty, even if it is only spaces.
                OutlinedTextField(
                    value = state.searchFilter.query,
                    onValueChange = onQueryChange,
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                    label = { Text("Поиск") },
                    leadingIcon = { Icon(painterResource(Res.drawable.icon_search_24), contentDescription = null) },
                    trailingIcon = if (state.searchFilter.query.isNotEmpty()) {
                        { EntriesIconButton(Res.drawable.icon_cancel_24px, "Очистить поиск", onClearSearch) }
                    } else {
                        null
                    },
                    singleLine = true,
                )
            }
        },
        floatingActionButton = {
            ExtendedFloatingActionButton(
                text = { Text("Новая запись") },
                icon = { Icon(painterResource(Res.drawable.icon_add_24), contentDescription = "Новая запись") },
                onClick = onNewEntryClick,
            )
        },
    ) { padding ->
        val modifier = Modifier.fillMaxSize().padding(padding)
        // The check is on the filtered list, so a search or date range that matches nothing shows
        // the same message as a journal with no entries.
        if (state.entries.isEmpty()) {
            Box(modifier, contentAlignment = Alignment.Center) { Text("Записей пока нет") }
        } else {
            list(modifier)
        }
    }
    // The dialog is drawn outside the Scaffold; each of its closing paths resets the flag, which
    // removes it from composition.
    if (showDateRange) {
        DateRangeDialog(onApply = onApplyDates, onClear = onClearDates, onDismiss = { showDateRange = false })
    }
}

/** Material3 date range picker; the picked UTC days become local dates for onApply. */
@Composable
private fun DateRangeDialog(
    onApply: (LocalDate?, LocalDate?) -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The picker state lives only as long as the dialog, so each opening starts with no selection
    // rather than the range applied before.
    val pickerState = rememberDateRangePickerState()
    // Apply passes both ends, either of which is null when not picked, e.g. only a start gives an
    // open-ended filter from that day; Reset clears the filter; Cancel and tapping outside only
    // close the dialog. Picked dates arrive as midnight UTC millis, which utcDate turns back into
    // the same day whatever the device's zone.
    DatePickerDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = {
                onApply(pickerState.selectedStartDateMillis?.utcDate(), pickerState.selectedEndDateMillis?.utcDate())
                onDismiss()
            }) { Text("Применить") }
        },
        dismissButton = {
            TextButton(onClick = {
                onClear()
                onDismiss()
            }) { Text("Сбросить") }
            TextButton(onClick = onDismiss) { Text("Отмена") }
        },
    ) {
        // The weight gives the picker the space the dialog's column leaves beside its buttons.
        DateRangePicker(state = pickerState, modifier = Modifier.weight(1f))
    }
}

/** The picker's millis mark the start of a day in UTC. */
private fun Long.utcDate(): LocalDate = Instant.fromEpochMilliseconds(this).toLocalDateTime(TimeZone.UTC).date
