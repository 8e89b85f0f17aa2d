/*
 * Models one row of the entries table: nullable properties mirror nullable columns, and every
 * timestamp is kept as a string.
 */
package com.drasalia.journal.features.entries.schema

import app.cash.sqldelight.ColumnAdapter

public data class Entries(
  public val id: String,
  public val user_id: String,
  public val title: String?,
  public val body: String?,
  public val mood_value: Long?,
  public val mood_emotions: List<String>?,
  public val mood_influences: List<String>?,
  public val created_at: String,
  public val updated_at: String?,
  public val deleted_at: String?,
) {
  /**
   * Converts the two List<String> mood columns to and from their stored String form; no other
   * column takes an adapter.
   */
  public class Adapter(
    public val mood_emotionsAdapter: ColumnAdapter<List<String>, String>,
    public val mood_influencesAdapter: ColumnAdapter<List<String>, String>,
  )
}
