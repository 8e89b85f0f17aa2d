/*
 * Defines the fixed pieces of the stats screen's UI as composable lambdas held in top-level vals:
 * titles, a back icon, button labels and a date-range picker button. Each val is built once, so
 * callers pass one shared instance into a composable slot instead of creating a lambda inside
 * their own composable. The label text is written as Russian literals. Colours and text styles are
 * read from MaterialTheme when the lambda composes, so they follow whichever theme is active.
 */
package com.drasalia.journal.features.stats.impl.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerIcon
import androidx.compose.ui.input.pointer.pointerHoverIcon
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import journal.features.stats.impl.generated.resources.Res
import journal.features.stats.impl.generated.resources.icon_arrow_back_24
import journal.features.stats.impl.generated.resources.icon_date_range_24px
import org.jetbrains.compose.resources.painterResource

internal val statisticsTitle: @Composable () -> Unit = { Text("Статистика") }

/**
 * The tint is read from onSurface at composition time, so it tracks the current colour scheme.
 */
internal val backIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(Res.drawable.icon_arrow_back_24),
        contentDescription = "Назад",
        tint = MaterialTheme.colorScheme.onSurface,
    )
}

/**
 * The RowScope receiver matches the content slot of Material3 buttons, so this label and the next
 * two can be passed in directly as button content.
 */
internal val resetButtonText: @Composable (RowScope.() -> Unit) = { Text("Сбросить") }

internal val cancelButtonText: @Composable (RowScope.() -> Unit) = { Text("Отмена") }

internal val applyButtonText: @Composable (RowScope.() -> Unit) = { Text("Применить") }

/**
 * Draws nothing; it fills a required composable slot where no content should appear.
 */
internal val emptyPlaceholder: @Composable () -> Unit = {}

/**
 * Spans the full width with 24dp side insets, 20dp above and 12dp below, in semibold titleMedium.
 */
internal val filterTitle: @Composable () -> Unit = {
    Text(
        "Фильтр по датам",
        modifier = Modifier.fillMaxWidth().padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 12.dp),
        fontWeight = FontWeight.SemiBold,
        style = MaterialTheme.typography.titleMedium,
        color = MaterialTheme.colorScheme.onSurface,
    )
}

/**
 * Places the date-range icon and its label side by side, 10dp apart and vertically centred.
 */
internal val selectPeriodButton: @Composable (RowScope.() -> Unit) = {
    Row(
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // There is no content description because the text beside the icon already names the
        // action; the hand cursor on hover is set only on this 18dp icon.
        Icon(
            painterResource(
                resource = Res.drawable.icon_date_range_24px
            ),
            modifier = Modifier.pointerHoverIcon(PointerIcon.Hand).size(18.dp),
            contentDescription = null
        )
        Text(
            "Выбрать период",
            fontWeight = FontWeight.Medium,
            style = MaterialTheme.typography.labelLarge
        )
    }
}
