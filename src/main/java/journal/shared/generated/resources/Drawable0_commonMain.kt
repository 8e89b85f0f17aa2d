/*
 * Declares the module's single drawable resource and the collector function that registers it in
 * the drawable lookup map.
 */
package journal.shared.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

// Base path of this module's compose resources
private const val MD: String = "composeResources/journal.shared.generated.resources/"

@OptIn(InternalResourceApi::class)
internal val Res.drawable.compose_multiplatform: DrawableResource by lazy {
      DrawableResource("drawable:compose_multiplatform", setOf(
        ResourceItem(setOf(), "${MD}drawable/compose-multiplatform.xml", -1, -1),
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  // The map key drops the "drawable:" prefix that the resource id carries.
  map.put("compose_multiplatform", Res.drawable.compose_multiplatform)
}
