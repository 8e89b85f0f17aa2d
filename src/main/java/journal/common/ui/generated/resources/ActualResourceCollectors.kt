/*
 * Builds, for each resource kind, a map from resource name to resource handle and exposes it as an
 * extension property on Res. Each map is created lazily on first read and then reused. Only the
 * drawable map is filled, by handing a fresh mutable map to _collectCommonMainDrawable0Resources.
 * The string, string-array, plural and font maps are created empty, so reads of them return empty
 * maps.
 */
@file:OptIn(InternalResourceApi::class)

package journal.common.ui.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

private val allDrawableResourcesDelegate = lazy<Map<String, DrawableResource>> {
    // `also` returns the same map after the collector has filled it in place, so the lazy value is
    // the populated map under its read-only Map type.
    mutableMapOf<String, DrawableResource>().also {
            map ->
        _collectCommonMainDrawable0Resources(map)
    }
}

public val Res.allDrawableResources: Map<String, DrawableResource>
    get() = allDrawableResourcesDelegate.value

/**
 * Nothing is added here, so allStringResources is always an empty map.
 */
private val allStringResourcesDelegate = lazy<Map<String, StringResource>> {
    mutableMapOf<String, StringResource>()
}

public val Res.allStringResources: Map<String, StringResource>
    get() = allStringResourcesDelegate.value

private val allStringArrayResourcesDelegate = lazy<Map<String, StringArrayResource>> {
    mutableMapOf<String, StringArrayResource>()
}

public val Res.allStringArrayResources: Map<String, StringArrayResource>
    get() = allStringArrayResourcesDelegate.value

private val allPluralStringResourcesDelegate = lazy<Map<String, PluralStringResource>> {
    mutableMapOf<String, PluralStringResource>()
}

public val Res.allPluralStringResources: Map<String, PluralStringResource>
    get() = allPluralStringResourcesDelegate.value

private val allFontResourcesDelegate = lazy<Map<String, FontResource>> {
    mutableMapOf<String, FontResource>()
}

public val Res.allFontResources: Map<String, FontResource>
    get() = allFontResourcesDelegate.value
