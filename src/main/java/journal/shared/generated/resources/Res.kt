/*
 * Acts as the root of this module's resources. readBytes and getUri prefix a relative path with
 * the module's resource directory before passing it to the Compose resource library. The nested
 * objects serve as receivers for per-kind extension properties such as
 * Res.drawable.compose_multiplatform.
 */
package journal.shared.generated.resources

import java.net.URISyntaxException
import kotlin.jvm.Throws
import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.getResourceUri
import org.jetbrains.compose.resources.readResourceBytes

@OptIn(ExperimentalResourceApi::class, InternalResourceApi::class)
internal object Res {
  public suspend fun readBytes(path: String): ByteArray =
      readResourceBytes("composeResources/journal.shared.generated.resources/${path}")

  /**
   * Lets Java callers see URISyntaxException as a checked exception.
   */
  @Throws(URISyntaxException::class)
  public fun getUri(path: String): String =
      getResourceUri("composeResources/journal.shared.generated.resources/${path}")

  internal object array

  internal object drawable

  internal object font

  internal object plurals

  internal object string
}
