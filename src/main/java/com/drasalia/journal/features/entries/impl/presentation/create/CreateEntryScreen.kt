/*
 * Draws the create or edit form for one journal entry and sends every user input to
 * CreateEntryViewModel, whose state flow fills the fields back in. When it enters composition, and
 * whenever entryId changes, it asks the view model to load, so a new entry starts from an empty
 * form and an existing one fills in once the repository answers. The window width picks the layout
 * and the set of forwarding objects, and both sets call the same view model methods. EntryMood
 * keeps the check-in sheet's visibility itself, outside the view model.
 */
package com.drasalia.journal.features.entries.impl.presentation.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.drasalia.journal.features.entries.api.models.Mood
import com.drasalia.journal.features.entries.impl.presentation.components.MoodHeaderBar
import com.drasalia.journal.features.entries.impl.presentation.create.moodcheckin.MoodCheckInSheet
import journal.features.entries.impl.generated.resources.Res
import journal.features.entries.impl.generated.resources.close_24px
import journal.features.entries.impl.generated.resources.icon_arrow_back_24
import journal.features.entries.impl.generated.resources.icon_check_24
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import kotlin.time.Clock

/**
 * New entry (entryId null) or edit of an existing one. Below 600 dp the fields and the mood part
 * stack in one column; from 600 dp the mood part sits in a second column beside the fields.
 */
@Composable
fun CreateEntryScreen(entryId: String?, onBack: () -> Unit, onDone: () -> Unit) {
    val viewModel = koinViewModel<CreateEntryViewModel>()
    // The fields show only what this state holds, so a keystroke appears once the view model has
    // copied it into the flow.
    val state by viewModel.state.collectAsState()
    // Runs on first composition and again only when entryId changes, not on each recomposition;
    // load cancels a load still running, so a quick switch of ids cannot let the older entry
    // overwrite the form.
    LaunchedEffect(entryId) { viewModel.load(entryId) }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(if (entryId == null) "Новая запись" else "Редактирование") },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(painterResource(Res.drawable.icon_arrow_back_24), contentDescription = "Назад")
                    }
                },
                actions = {
                    IconButton(onClick = { viewModel.save(onDone) }) {
                        // A tap saves the state as it is at that moment; onDone runs in the view
                        // model's coroutine after the create or update returns, so the screen is
                        // left only once the write has finished.
                        Icon(painterResource(Res.drawable.icon_check_24), contentDescription = "Сохранить")
                    }
                }
            )
        }
    ) { padding ->
        BoxWithConstraints(Modifier.fillMaxSize().padding(padding)) {
            // One modifier scrolls and pads whichever container is used; in the wide layout it
            // goes on the Row, so both columns scroll together.
            val scroll = Modifier.verticalScroll(rememberScrollState()).padding(16.dp)
            val spacing = Arrangement.spacedBy(12.dp)
            // maxWidth is the width left inside the scaffold padding: 599 dp gives one column, 600
            // dp gives two.
            if (maxWidth < 600.dp) {
                // Each remembered forwarder stays the same object across recompositions, and a new
                // one is made only if the view model instance changes.
                val onTitleChange = remember(viewModel) { CreateEntryTitleChangeRef(viewModel) }
                val onBodyChange = remember(viewModel) { CreateEntryBodyChangeRef(viewModel) }
                val onMoodChange = remember(viewModel) { CreateEntryMoodChangeRef(viewModel) }
                val onMoodClear = remember(viewModel) { CreateEntryMoodClearRef(viewModel) }
                Column(scroll, verticalArrangement = spacing) {
                    EntryFields(state, onTitleChange, onBodyChange)
                    // Crossing the 600 dp width puts EntryMood at another place in the tree, so
                    // its remembered sheet flag starts over and an open sheet closes.
                    EntryMood(state, onMoodChange, onMoodClear)
                }
            } else {
                val onTitleChange = remember(viewModel) { CreateEntryTitleChangeWideRef(viewModel) }
                val onBodyChange = remember(viewModel) { CreateEntryBodyChangeWideRef(viewModel) }
                val onMoodChange = remember(viewModel) { CreateEntryMoodChangeWideRef(viewModel) }
                val onMoodClear = remember(viewModel) { CreateEntryMoodClearWideRef(viewModel) }
                Row(scroll, horizontalArrangement = Arrangement.spacedBy(24.dp)) {
                    Column(Modifier.weight(1f), verticalArrangement = spacing) {
                        EntryFields(state, onTitleChange, onBodyChange)
                    }
                    Column(Modifier.weight(1f), verticalArrangement = spacing) {
                        EntryMood(state, onMoodChange, onMoodClear)
                    }
                }
            }
        }
    }
}

/** Title and body fields; the caller's column arranges them. */
@Composable
private fun EntryFields(state: CreateEntryUiState, onTitleChange: (String) -> Unit, onBodyChange: (String) -> Unit) {
    OutlinedTextField(
        value = state.title,
        onValueChange = onTitleChange,
        label = { Text("Заголовок") },
        singleLine = true,
        modifier = Modifier.fillMaxWidth()
    )
    // minLines keeps at least five lines of height even when the body is empty.
    OutlinedTextField(
        value = state.body,
        onValueChange = onBodyChange,
        label = { Text("Текст") },
        minLines = 5,
        modifier = Modifier.fillMaxWidth()
    )
}

/** The mood button with its check-in sheet, and the chosen mood with a button to clear it. */
@Composable
private fun EntryMood(state: CreateEntryUiState, onMoodChange: (Mood) -> Unit, onMoodClear: () -> Unit) {
    var showSheet by remember { mutableStateOf(false) }
    Button(onClick = { showSheet = true }) { Text("Настроение") }
    state.mood?.let { mood ->
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A new entry has no createdAt yet, so the bar shows the current time, read again on
            // each recomposition.
            MoodHeaderBar(
                mood = mood.value,
                emotions = mood.emotions,
                influences = mood.influences,
                time = state.createdAt ?: Clock.System.now(),
                modifier = Modifier.weight(1f)
            )
            // Clearing only sets the mood to null in the form; the stored entry changes only on
            // save.
            IconButton(onClick = onMoodClear) {
                Icon(painterResource(Res.drawable.close_24px), contentDescription = "Убрать настроение")
            }
        }
    }
    if (showSheet) {
        // With no mood chosen the sheet starts at 50 with no emotions or influences, which falls
        // in the neutral range; confirming stores the mood and closes the sheet, dismissing only
        // closes it.
        MoodCheckInSheet(
            currentMood = state.mood ?: Mood(50, emptyList(), emptyList()),
            onDismiss = { showSheet = false },
            onConfirm = { mood ->
                onMoodChange(mood)
                showSheet = false
            }
        )
    }
}
