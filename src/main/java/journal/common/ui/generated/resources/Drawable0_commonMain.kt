/*
 * Declares two drawable resources as lazily built extension properties on Res.drawable and
 * registers both under their bare names. Each resource has the id "drawable:<name>" and one
 * ResourceItem with no qualifiers, pointing at an XML file under the MD prefix.
 */
@file:OptIn(InternalResourceApi::class)

package journal.common.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * This is the same prefix Res.readBytes and Res.getUri add, so resource paths resolve in the same
 * directory.
 */
private const val MD: String = "composeResources/journal.common.ui.generated.resources/"

public val Res.drawable.icon_visibility_24: DrawableResource by lazy { DrawableResource(
  "drawable:icon_visibility_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_visibility_24.xml", -1, -1),
  )
) }

public val Res.drawable.icon_visibility_off_24: DrawableResource by lazy { DrawableResource(
  "drawable:icon_visibility_off_24",
  setOf(
    ResourceItem(setOf(), "${MD}drawable/icon_visibility_off_24.xml", -1, -1),
  )
) }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // Keys drop the "drawable:" prefix that the resource ids carry. A repeated key would overwrite
  // the earlier entry.
  map.put("icon_visibility_24", Res.drawable.icon_visibility_24)
  map.put("icon_visibility_off_24", Res.drawable.icon_visibility_off_24)
}
