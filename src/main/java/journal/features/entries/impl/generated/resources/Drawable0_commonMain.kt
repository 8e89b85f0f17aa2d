/*
 * Declares each drawable as a lazily built DrawableResource extension on Res.drawable, and
 * provides a collector that registers them all by name in a map the caller supplies. Every
 * resource has a single ResourceItem with no qualifiers, so one file serves all configurations.
 * Its path is the shared MD prefix plus drawable/ and the file name. The collector reads each
 * property, so calling it runs all 22 lazy initializers. ActualResourceCollectors calls it once,
 * when allDrawableResources is first read.
 */
@file:OptIn(InternalResourceApi::class)

package journal.features.entries.impl.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * Common prefix of every path in this file, so changing it moves all 22 lookups at once. For
 * example, close_24px resolves to MD followed by drawable/close_24px.xml.
 */
private const val MD: String = "composeResources/journal.features.entries.impl.generated.resources/"

/**
 * The id joins the drawable: type prefix to the name, giving drawable:close_24px here, while the
 * map key in the collector leaves the prefix out. The ResourceItem arguments are the empty
 * qualifier set, the file path, and -1 for both offset and size, so no byte range within the file
 * is given. The lazy block runs once on the first read, and later reads return the same instance.
 */
internal val Res.drawable.close_24px: DrawableResource by lazy { DrawableResource("drawable:close_24px", setOf(ResourceItem(setOf(), "${MD}drawable/close_24px.xml", -1, -1))) }

internal val Res.drawable.icon_add_24: DrawableResource by lazy { DrawableResource("drawable:icon_add_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_add_24.xml", -1, -1))) }

internal val Res.drawable.icon_arrow_back_24: DrawableResource by lazy { DrawableResource("drawable:icon_arrow_back_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_arrow_back_24.xml", -1, -1))) }

internal val Res.drawable.icon_arrow_drop_up_24px: DrawableResource by lazy { DrawableResource("drawable:icon_arrow_drop_up_24px", setOf(ResourceItem(setOf(), "${MD}drawable/icon_arrow_drop_up_24px.xml", -1, -1))) }

internal val Res.drawable.icon_arrow_forward_24: DrawableResource by lazy { DrawableResource("drawable:icon_arrow_forward_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_arrow_forward_24.xml", -1, -1))) }

internal val Res.drawable.icon_cancel_24px: DrawableResource by lazy { DrawableResource("drawable:icon_cancel_24px", setOf(ResourceItem(setOf(), "${MD}drawable/icon_cancel_24px.xml", -1, -1))) }

internal val Res.drawable.icon_check_24: DrawableResource by lazy { DrawableResource("drawable:icon_check_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_check_24.xml", -1, -1))) }

internal val Res.drawable.icon_dark_mode_24: DrawableResource by lazy { DrawableResource("drawable:icon_dark_mode_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_dark_mode_24.xml", -1, -1))) }

internal val Res.drawable.icon_date_range_24px: DrawableResource by lazy { DrawableResource("drawable:icon_date_range_24px", setOf(ResourceItem(setOf(), "${MD}drawable/icon_date_range_24px.xml", -1, -1))) }

internal val Res.drawable.icon_delete_24: DrawableResource by lazy { DrawableResource("drawable:icon_delete_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_delete_24.xml", -1, -1))) }

internal val Res.drawable.icon_edit_note_24: DrawableResource by lazy { DrawableResource("drawable:icon_edit_note_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_edit_note_24.xml", -1, -1))) }

internal val Res.drawable.icon_export_24: DrawableResource by lazy { DrawableResource("drawable:icon_export_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_export_24.xml", -1, -1))) }

internal val Res.drawable.icon_file_export_24px: DrawableResource by lazy { DrawableResource("drawable:icon_file_export_24px", setOf(ResourceItem(setOf(), "${MD}drawable/icon_file_export_24px.xml", -1, -1))) }

internal val Res.drawable.icon_leaderboard_24px: DrawableResource by lazy { DrawableResource("drawable:icon_leaderboard_24px", setOf(ResourceItem(setOf(), "${MD}drawable/icon_leaderboard_24px.xml", -1, -1))) }

internal val Res.drawable.icon_light_mode_24: DrawableResource by lazy { DrawableResource("drawable:icon_light_mode_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_light_mode_24.xml", -1, -1))) }

internal val Res.drawable.icon_logout_24px: DrawableResource by lazy { DrawableResource("drawable:icon_logout_24px", setOf(ResourceItem(setOf(), "${MD}drawable/icon_logout_24px.xml", -1, -1))) }

internal val Res.drawable.icon_more_horiz_24: DrawableResource by lazy { DrawableResource("drawable:icon_more_horiz_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_more_horiz_24.xml", -1, -1))) }

internal val Res.drawable.icon_person_24px: DrawableResource by lazy { DrawableResource("drawable:icon_person_24px", setOf(ResourceItem(setOf(), "${MD}drawable/icon_person_24px.xml", -1, -1))) }

internal val Res.drawable.icon_search_24: DrawableResource by lazy { DrawableResource("drawable:icon_search_24", setOf(ResourceItem(setOf(), "${MD}drawable/icon_search_24.xml", -1, -1))) }

/**
 * Unlike the other 21 entries, this path ends in .png rather than .xml. The extension is written
 * into the path string and is not derived from the name.
 */
internal val Res.drawable.journal_logo: DrawableResource by lazy { DrawableResource("drawable:journal_logo", setOf(ResourceItem(setOf(), "${MD}drawable/journal_logo.png", -1, -1))) }

internal val Res.drawable.mindfulness_24px: DrawableResource by lazy { DrawableResource("drawable:mindfulness_24px", setOf(ResourceItem(setOf(), "${MD}drawable/mindfulness_24px.xml", -1, -1))) }

internal val Res.drawable.psychiatry_24px: DrawableResource by lazy { DrawableResource("drawable:psychiatry_24px", setOf(ResourceItem(setOf(), "${MD}drawable/psychiatry_24px.xml", -1, -1))) }

/**
 * Adds every drawable under its bare name: for example, the key journal_logo maps to the resource
 * whose id is drawable:journal_logo. put replaces any value already stored under a key, so each
 * name ends with exactly one entry. The 22 names are distinct, which leaves 22 entries if the map
 * started empty, and entries under other names are kept.
 */
@InternalResourceApi
internal fun _collectCommonMainDrawable0Resources(map: MutableMap<String, DrawableResource>) {
  map.put("close_24px", Res.drawable.close_24px)
  map.put("icon_add_24", Res.drawable.icon_add_24)
  map.put("icon_arrow_back_24", Res.drawable.icon_arrow_back_24)
  map.put("icon_arrow_drop_up_24px", Res.drawable.icon_arrow_drop_up_24px)
  map.put("icon_arrow_forward_24", Res.drawable.icon_arrow_forward_24)
  map.put("icon_cancel_24px", Res.drawable.icon_cancel_24px)
  map.put("icon_check_24", Res.drawable.icon_check_24)
  map.put("icon_dark_mode_24", Res.drawable.icon_dark_mode_24)
  map.put("icon_date_range_24px", Res.drawable.icon_date_range_24px)
  map.put("icon_delete_24", Res.drawable.icon_delete_24)
  map.put("icon_edit_note_24", Res.drawable.icon_edit_note_24)
  map.put("icon_export_24", Res.drawable.icon_export_24)
  map.put("icon_file_export_24px", Res.drawable.icon_file_export_24px)
  map.put("icon_leaderboard_24px", Res.drawable.icon_leaderboard_24px)
  map.put("icon_light_mode_24", Res.drawable.icon_light_mode_24)
  map.put("icon_logout_24px", Res.drawable.icon_logout_24px)
  map.put("icon_more_horiz_24", Res.drawable.icon_more_horiz_24)
  map.put("icon_person_24px", Res.drawable.icon_person_24px)
  map.put("icon_search_24", Res.drawable.icon_search_24)
  map.put("journal_logo", Res.drawable.journal_logo)
  map.put("mindfulness_24px", Res.drawable.mindfulness_24px)
  // A drawable property added above without a matching line here can still be reached through
  // Res.drawable but does not appear in allDrawableResources.
  map.put("psychiatry_24px", Res.drawable.psychiatry_24px)
}
