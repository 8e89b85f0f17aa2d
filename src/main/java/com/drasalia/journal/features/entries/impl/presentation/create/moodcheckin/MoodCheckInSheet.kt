/*
 * Shows a mood check-in inside a modal bottom sheet that walks the user through mood rating,
 * emotion selection and influence selection, holding draft copies of the mood value, emotions and
 * influences in local state. MoodCheckInSheet owns the drafts and the current step. The nav bar
 * buttons and horizontal swipes both change the step through the same bounded goToNextStep and
 * goToPreviousStep helpers, and AnimatedContent slides in the composable for that step. The draft
 * mood value also tints the painted background and the progress dots through moodToColor. Only the
 * confirm button on the influence step passes a new Mood to the caller, while a dismiss calls
 * onDismiss without the draft.
 */
package com.drasalia.journal.features.entries.impl.presentation.create.moodcheckin

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp
import com.drasalia.journal.features.entries.api.models.Mood
import com.drasalia.journal.features.entries.impl.presentation.components.moodToColor
import journal.features.entries.impl.generated.resources.Res
import journal.features.entries.impl.generated.resources.icon_arrow_back_24
import journal.features.entries.impl.generated.resources.icon_arrow_forward_24
import journal.features.entries.impl.generated.resources.icon_check_24
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource

@Composable
fun MoodCheckInSheet(
    currentMood: Mood,
    onDismiss: () -> Unit,
    onConfirm: (newMood: Mood) -> Unit
) {
    // Allowing the partially expanded state means the sheet can rest at half height, which is why
    // isExpanded is derived from this state further down.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)

    // The drafts are remembered without keys, so they copy currentMood only when first composed.
    // Later changes to currentMood are ignored while the sheet stays in composition.
    var currentStep by remember { mutableStateOf(MoodCheckInStep.MOOD_RATING) }
    var tempMood by remember { mutableStateOf(currentMood.value) }
    var tempEmotions by remember { mutableStateOf(currentMood.emotions) }
    var tempInfluences by remember { mutableStateOf(currentMood.influences) }

    // This is recomputed on every recomposition, so the background, the current progress dot and
    // the mood steps follow the draft value live while it is being changed.
    val currentMoodColor = moodToColor(tempMood)

    // Steps advance in the enum's declaration order via ordinal. On the last step the call does
    // nothing instead of indexing past the end.
    fun goToNextStep() {
        val nextIndex = currentStep.ordinal + 1
        if (nextIndex < MoodCheckInStep.entries.size) {
            currentStep = MoodCheckInStep.entries[nextIndex]
        }
    }

    // This mirrors goToNextStep. On the first step the index would be -1, so the state is left
    // unchanged.
    fun goToPreviousStep() {
        val prevIndex = currentStep.ordinal - 1
        if (prevIndex >= 0) {
            currentStep = MoodCheckInStep.entries[prevIndex]
        }
    }

    val shape = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)

    // The container is transparent and has no drag handle, so the Canvas below paints the whole
    // visible sheet surface.
    ModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        sheetMaxWidth = 900.dp,
        shape = shape,
        containerColor = Color.Transparent,
        dragHandle = null
    ) {
        // The clip is needed because the container is transparent. Without it the Canvas would
        // draw square corners over the rounded top edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clip(shape)
        ) {
            // Gradient background tinted by the mood color
            Canvas(modifier = Modifier.fillMaxSize()) {
                // Dark base
                drawRect(Color(0xFF0C0F1F))

                // Blend in the mood color
                drawRect(currentMoodColor.copy(alpha = 0.15f))

                // Alpha falls from 0.45 to fully transparent outward, so the glow is strongest at
                // its center and fades into the tinted base.
                val colors = listOf(
                    currentMoodColor.copy(alpha = 0.45f),
                    currentMoodColor.copy(alpha = 0.20f),
                    currentMoodColor.copy(alpha = 0.05f),
                    Color.Transparent
                )
                // The center sits at 30% of the height and the radius is 90% of the width. On a
                // 400 px wide sheet the glow is centered at x = 200 with a radius of 360 px, so it
                // can spill past both side edges.
                drawRect(
                    brush = Brush.radialGradient(
                        colors = colors,
                        center = Offset(x = size.width / 2, y = size.height * 0.3f),
                        radius = size.width * 0.9f
                    )
                )
                // Bottom darkening overlay
                drawRect(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            Color.Black.copy(alpha = 0.28f),
                            Color.Black.copy(alpha = 0.52f)
                        ),
                        startY = size.height * 0.42f,
                        endY = size.height
                    )
                )
            }

            // The nav bar takes its natural height at the top, and the swipe area with the step
            // content fills the remaining space.
            Column(modifier = Modifier.fillMaxSize()) {
                MoodCheckInNavBar(
                    step = currentStep,
                    moodColor = currentMoodColor,
                    onBack = { goToPreviousStep() },
                    onForward = { goToNextStep() },
                    onConfirm = {
                        onConfirm(
                            Mood(
                                value = tempMood,
                                emotions = tempEmotions,
                                influences = tempInfluences
                            )
                        )
                    }
                )

                // Detect expanded state
                val isExpanded = sheetState.targetValue == SheetValue.Expanded
                // The drag distance is summed in pixels over a single gesture. It is reset on both
                // end and cancel, so each swipe is judged from zero.
                var dragCumulativeX by remember { mutableStateOf(0f) }

                // Gesture detector for horizontal swipe navigation
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .pointerInput(currentStep) {
                            // Example: drags of +60 and +50 px add up to 110, which is above 100,
                            // so lifting the finger goes back one step. A total of -80 is below
                            // the threshold, so nothing happens. The ordinal checks repeat the
                            // helpers' bounds. The handler is keyed on currentStep, so it restarts
                            // each time the step changes.
                            detectHorizontalDragGestures(
                                onDragEnd = {
                                    // Detect horizontal swipe direction
                                    if (dragCumulativeX > 100f && currentStep.ordinal > 0) {
                                        // Swipe right - go back
                                        goToPreviousStep()
                                    } else if (dragCumulativeX < -100f && currentStep.ordinal < MoodCheckInStep.entries.size - 1) {
                                        // Swipe left - go forward
                                        goToNextStep()
                                    }
                                    dragCumulativeX = 0f
                                },
                                onDragCancel = { dragCumulativeX = 0f },
                                onHorizontalDrag = { _, dragAmount ->
                                    dragCumulativeX += dragAmount
                                }
                            )
                        }
                ) {
                    // Animated step content with horizontal slide animations
                    AnimatedContent(
                        targetState = currentStep,
                        modifier = Modifier.fillMaxSize(),
                        transitionSpec = {
                            val direction = if (targetState.ordinal > initialState.ordinal) 1 else -1
                            (slideInHorizontally(
                                initialOffsetX = { width -> direction * width }
                            ) togetherWith slideOutHorizontally(
                                targetOffsetX = { width -> -direction * width }
                            )).using(
                                SizeTransform(clip = false)
                            )
                        }
                    ) { step ->
                        when (step) {
                            // This clears the selected emotions only when moodValueToRange gives a
                            // different result for the new value than for the old one. Inside the
                            // same range the emotions are kept, and influences are never cleared
                            // here.
                            MoodCheckInStep.MOOD_RATING -> MoodRatingStep(
                                moodValue = tempMood,
                                isExpanded = isExpanded,
                                onMoodChange = { newMood ->
                                    val oldRange = moodValueToRange(tempMood)
                                    val newRange = moodValueToRange(newMood)
                                    tempMood = newMood

                                    if (oldRange != newRange) {
                                        // The old range is computed before tempMood is
                                        // overwritten. Reversing these steps would make both
                                        // ranges equal, and emotions would never be cleared.
                                        tempEmotions = emptyList()
                                    }
                                }
                            )

                            // Each toggle adds the emotion if it is absent and removes it if it is
                            // present, replacing the state value with a new collection so the
                            // change triggers recomposition.
                            MoodCheckInStep.EMOTION_SELECTION -> EmotionSelectionStep(
                                moodValue = tempMood,
                                selectedEmotions = tempEmotions,
                                onToggle = { emotion ->
                                    tempEmotions = if (tempEmotions.contains(emotion))
                                        tempEmotions - emotion
                                    else
                                        tempEmotions + emotion
                                }
                            )

                            // The toggle works like the emotion toggle, so tapping the same
                            // influence twice leaves the selection as it was.
                            MoodCheckInStep.INFLUENCE_SELECTION -> InfluenceSelectionStep(
                                moodValue = tempMood,
                                selectedInfluences = tempInfluences,
                                onToggle = { influence ->
                                    tempInfluences = if (tempInfluences.contains(influence))
                                        tempInfluences - influence
                                    else
                                        tempInfluences + influence
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * This bar is stateless. It only decides which buttons and which dot to show for the given step
 * and forwards taps to the callbacks the sheet supplies.
 */
@Composable
private fun MoodCheckInNavBar(
    step: MoodCheckInStep,
    moodColor: Color,
    onBack: () -> Unit,
    onForward: () -> Unit,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pins the left button and right button to the edges, keeping the dots centered
    // as long as both sides are equally wide.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Back button - hidden on first step
        if (step != MoodCheckInStep.MOOD_RATING) {
            // The 48 dp placeholder in the else branch matches NavButton's size, so the dots do
            // not shift when the back button appears on later steps.
            NavButton(
                onClick = onBack,
                iconRes = Res.drawable.icon_arrow_back_24,
                contentDescription = "Назад"
            )
        } else {
            // Empty space to maintain layout
            Box(modifier = Modifier.size(48.dp))
        }

        // Progress dots
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // There is one dot per enum entry, so adding a step adds a dot automatically.
            MoodCheckInStep.entries.forEach {
                // Only the current step's dot is drawn in the mood color and at 8 dp instead of 6
                // dp. The others are 30% white.
                val isCurrent = it == step
                val color = if (isCurrent) moodColor else Color.White.copy(alpha = 0.3f)
                val dotSize = if (isCurrent) 8.dp else 6.dp

                // drawCircle with no radius fills the Canvas, so the dot size comes entirely from
                // the modifier size.
                Canvas(modifier = Modifier.size(dotSize)) {
                    drawCircle(color = color)
                }
            }
        }

        // Forward or confirm button
        if (step == MoodCheckInStep.INFLUENCE_SELECTION) {
            // On the influence step, the forward button is replaced by confirm, which calls
            // onConfirm only. It does not close the sheet itself.
            NavButton(
                onClick = onConfirm,
                iconRes = Res.drawable.icon_check_24,
                contentDescription = "Подтвердить"
            )
        } else {
            // This button is shown on every step except the influence step.
            NavButton(
                onClick = onForward,
                iconRes = Res.drawable.icon_arrow_forward_24,
                contentDescription = "Далее"
            )
        }
    }
}

/**
 * This is a circular 48 dp icon button with a faint white fill and border, used for back, forward
 * and confirm.
 */
@Composable
private fun NavButton(
    onClick: () -> Unit,
    iconRes: DrawableResource,
    contentDescription: String,
    modifier: Modifier = Modifier,
    borderColor: Color = Color.White.copy(alpha = 0.2f)
) {
    // The clip comes before clickable, so the press indication and touch target take the circle's
    // shape instead of the square box.
    Box(
        modifier = modifier
            .size(48.dp)
            .clip(CircleShape)
            .background(Color.White.copy(alpha = 0.08f), CircleShape)
            .border(1.dp, borderColor, CircleShape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center
    ) {
        // The icon is tinted pure white regardless of the source drawable's colors, and its
        // description is passed through for accessibility.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = contentDescription,
            modifier = Modifier.size(24.dp),
            tint = Color.White
        )
    }
}
