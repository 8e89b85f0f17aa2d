/*
 * Declares the stats feature's drawable resources as lazily built extension properties on
 * Res.drawable, each naming one XML file under this module's composeResources folder.
 */
@file:OptIn(InternalResourceApi::class)

package journal.features.stats.impl.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Shared path prefix; each property appends drawable/ plus its own file name to it.
 */
private const val MD: String = "composeResources/journal.features.stats.impl.generated.resources/"

internal val Res.drawable.icon_arrow_back_24: DrawableResource by lazy { DrawableResource("drawable:icon_arrow_back_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_arrow_back_24.xml", -1, -1))) }

internal val Res.drawable.icon_date_range_24px: DrawableResource by lazy { DrawableResource("drawable:icon_date_range_24px", setOf(ResourceItem(setOf(), "${MD}drawable/icon_date_range_24px.xml", -1, -1))) }
