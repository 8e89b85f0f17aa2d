/*
 * Builds name-to-resource lookup maps on Res, each made once on first read through lazy. Only the
 * drawable map gets entries, from the drawable collector; the string, string-array, plural and
 * font maps stay empty.
 */
@file:OptIn(InternalResourceApi::class)

package journal.features.entries.impl.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

public val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    val map = mutableMapOf<String, DrawableResource>()
    _collectCommonMainDrawable0Resources(map)
    map
}

/**
 * No collector fills these maps, so a lookup by any name returns null.
 */
public val Res.allStringResources: Map<String, StringResource> by lazy {
    mutableMapOf()
}

public val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    mutableMapOf()
}

public val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    mutableMapOf()
}

public val Res.allFontResources: Map<String, FontResource> by lazy {
    mutableMapOf()
}
