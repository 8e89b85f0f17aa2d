@file:OptIn(InternalResourceApi::class)

package journal.features.entries.impl.generated.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

public object Res {
  /**
   * Empty objects that act as receivers for extension properties such as
   * Res.drawable.icon_add_24.
   */
  public object drawable
  public object string
  public object plurals
  public object array
  public object font

  /**
   * The path is relative to the package folder, e.g. "drawable/icon_add_24.xml".
   */
  public suspend fun readBytes(path: String): ByteArray =
    readResourceBytes("composeResources/journal.features.entries.impl.generated.resources/" + path)

  public fun getUri(path: String): String =
    getResourceUri("composeResources/journal.features.entries.impl.generated.resources/" + path)
}
