/*
 * Builds the entries feature's navigation host and holds it behind the entry encryption unlock.
 * Services come from the current Koin scope. The auth and encryption state flows are collected, so
 * the composable recomposes when either one changes. When an authenticated user's key is not
 * unlocked, only the unlock screen is drawn. Otherwise NavDisplay renders a back stack that starts
 * at EntriesRoute and is saved through navConfig, and every destination pushes onto or pops that
 * shared stack.
 */
package com.drasalia.journal.features.entries.impl.navigation

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.TransformOrigin
import androidx.navigation3.runtime.NavKey
import androidx.navigation3.runtime.entryProvider
import androidx.navigation3.runtime.rememberNavBackStack
import androidx.navigation3.ui.NavDisplay
import androidx.savedstate.serialization.SavedStateConfiguration
import com.drasalia.journal.domain.AuthService
import com.drasalia.journal.domain.AuthState
import com.drasalia.journal.features.entries.impl.data.encryption.EntryEncryptionService
import com.drasalia.journal.features.entries.impl.data.repository.EntryRepository
import com.drasalia.journal.features.entries.impl.presentation.create.CreateEntryScreen
import com.drasalia.journal.features.entries.impl.presentation.entries.EntriesScreen
import com.drasalia.journal.features.entries.impl.presentation.unlock.EntryEncryptionUnlockScreen
import com.drasalia.journal.features.profile.api.ProfileFeatureApi
import com.drasalia.journal.features.stats.api.StatsFeatureApi
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import org.koin.compose.currentKoinScope

/**
 * Registers the four route types as NavKey subclasses so the back stack can be serialized
 * polymorphically when it is saved and restored. A route type missing from this list would have no
 * serializer when the stack is saved.
 */
private val navConfig = SavedStateConfiguration {
    serializersModule = SerializersModule {
        polymorphic(NavKey::class) {
            subclass(EntriesRoute::class, EntriesRoute.serializer())
            subclass(CreateEntryRoute::class, CreateEntryRoute.serializer())
            subclass(ProfileRoute::class, ProfileRoute.serializer())
            subclass(StatsRoute::class, StatsRoute.serializer())
        }
    }
}

/**
 * Entries navigation graph. While a user is signed in, the encryption
 * unlock screen is shown in front of the graph until the entry
 * encryption key is unlocked for that user.
 */
@Composable
fun EntriesNavigation(
    onSignOut: () -> Unit,
) {
    val scope = currentKoinScope()
    // Each service is looked up once per Koin scope instance and reused across recompositions.
    val profileApi = remember(scope) { scope.get<ProfileFeatureApi>() }
    val statsApi = remember(scope) { scope.get<StatsFeatureApi>() }
    val authService = remember(scope) { scope.get<AuthService>() }
    val entryEncryptionService = remember(scope) { scope.get<EntryEncryptionService>() }
    val entryRepository = remember(scope) { scope.get<EntryRepository>() }

    val authState by authService.authState.collectAsState()
    val encryptionState by entryEncryptionService.state.collectAsState()

    // The stack is created before the early return below, so it stays in composition and keeps its
    // routes while the unlock screen is shown.
    val backStack = rememberNavBackStack(navConfig, EntriesRoute)

    // This is null for any state other than Authenticated, and in that case the unlock gate below
    // is skipped.
    val userId = (authState as? AuthState.Authenticated)?.userId

    // Both sign-out callbacks passed down in this composable use this handler. The key is locked
    // before the caller's onSignOut runs.
    val onSignOutAndLock = {
        // Forget the stored code phrase before locking. A failure here is
        // ignored, so the session is still locked and signed out.
        runCatching { entryRepository.forgetCodePhrase() }
        entryEncryptionService.lock()
        onSignOut()
    }

    // Hold the host back until the current user has an unlocked data
    // encryption key.
    if (userId != null && !encryptionState.isUnlockedFor(userId)) {
        // Returning here skips the entry provider and NavDisplay for this composition. Once the
        // encryption state reports the key unlocked for this user, recomposition falls through to
        // the graph.
        EntryEncryptionUnlockScreen(onSignOut = onSignOutAndLock)
        return
    }

    val entryProvider = entryProvider {
        entry<EntriesRoute> {
            // Skip the push when the destination is already on top.
            val onProfileClick = {
                if (backStack.lastOrNull() != ProfileRoute) {
                    backStack.add(ProfileRoute)
                }
            }
            val onStatsClick = {
                if (backStack.lastOrNull() != StatsRoute) {
                    backStack.add(StatsRoute)
                }
            }
            val onNewEntryClick = {
                val route = CreateEntryRoute()
                if (backStack.lastOrNull() != route) {
                    backStack.add(route)
                }
            }
            // Routes are compared with equals. If the top route already equals
            // CreateEntryRoute(entryId), nothing is pushed. A different id pushes a second editor
            // on top.
            val onEntryClick = { entryId: String ->
                val route = CreateEntryRoute(entryId)
                if (backStack.lastOrNull() != route) {
                    backStack.add(route)
                }
            }
            EntriesScreen(
                onSignOut = onSignOutAndLock,
                onProfileClick = onProfileClick,
                onStatsClick = onStatsClick,
                onNewEntryClick = onNewEntryClick,
                onEntryClick = onEntryClick,
            )
        }
        entry<CreateEntryRoute> { key ->
            // Pop only if there is an actual entry beneath the current
            // destination.
            val onDismiss = {
                if (backStack.size > 1) {
                    backStack.removeLast()
                }
            }
            // Back and done pop the stack the same way, so finishing an entry returns to whatever
            // destination lies beneath it.
            CreateEntryScreen(entryId = key.entryId, onBack = onDismiss, onDone = onDismiss)
        }
        entry<ProfileRoute> {
            // The size check keeps the root route on the stack. With a single route, the click
            // does nothing.
            val onBackClick = {
                if (backStack.size > 1) {
                    backStack.removeLast()
                }
            }
            // ProfileScreen is called with profileApi as its receiver. StatsScreen below is called
            // the same way with statsApi.
            with(profileApi) {
                ProfileScreen(
                    onBack = onBackClick,
                )
            }
        }
        entry<StatsRoute> {
            val onBackClick = {
                if (backStack.size > 1) {
                    backStack.removeLast()
                }
            }
            with(statsApi) {
                StatsScreen(onBack = onBackClick)
            }
        }
    }

    // Forward navigation scales the incoming screen up from 0.92 and the outgoing one down to
    // 0.98, with both fading. Pops reverse this: the incoming screen starts at 0.98 and the
    // outgoing one shrinks to 0.92. Predictive back uses the same animation as pop.
    NavDisplay(
        backStack = backStack,
        entryProvider = entryProvider,
        transitionSpec = {
            scaleIn(
                initialScale = 0.92f,
                transformOrigin = TransformOrigin.Center,
            ) + fadeIn() togetherWith
                    scaleOut(
                        targetScale = 0.98f,
                        transformOrigin = TransformOrigin.Center,
                    ) + fadeOut()
        },
        popTransitionSpec = {
            scaleIn(
                initialScale = 0.98f,
                transformOrigin = TransformOrigin.Center,
            ) + fadeIn() togetherWith
                    scaleOut(
                        targetScale = 0.92f,
                        transformOrigin = TransformOrigin.Center,
                    ) + fadeOut()
        },
        predictivePopTransitionSpec = {
            scaleIn(
                initialScale = 0.98f,
                transformOrigin = TransformOrigin.Center,
            ) + fadeIn() togetherWith
                    scaleOut(
                        targetScale = 0.92f,
                        transformOrigin = TransformOrigin.Center,
                    ) + fadeOut()
        },
    )
}
