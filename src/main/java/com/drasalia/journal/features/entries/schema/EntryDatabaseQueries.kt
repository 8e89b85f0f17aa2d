/*
 * Gives typed access to the entries table through a SqlDriver. There are three read queries and
 * two suspending writes. Each read has a generic overload that passes the ten columns to a
 * caller's mapper, and a convenience overload that builds a row object. Reads return Query objects
 * that listen on the "entries" key. Each write runs its statement and then notifies that key, so
 * live queries re-run after every insert or update. The two list columns are stored as TEXT and
 * pass through entriesAdapter's column adapters in both directions. The SELECT column order must
 * match the cursor indexes 0 to 9 used by the mappers.
 */
package com.drasalia.journal.features.entries.schema

import app.cash.sqldelight.Query
import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import kotlin.Any
import kotlin.Long
import kotlin.String
import kotlin.collections.List

/**
 * Extending SuspendingTransacterImpl supplies the transaction support and notifyQueries used by
 * the writes, over the same driver the queries read from.
 */
public class EntryDatabaseQueries(
  driver: SqlDriver,
  private val entriesAdapter: Entries.Adapter,
) : SuspendingTransacterImpl(driver) {
  /**
   * The `!!` on id, user_id and created_at rely on those columns being NOT NULL in the table. The
   * other columns may come back null. A list column is decoded only when its text is non-null, so
   * a stored NULL reaches the mapper as null, not as an empty list.
   */
  public fun <T : Any> getEntries(user_id: String, mapper: (
    id: String,
    user_id: String,
    title: String?,
    body: String?,
    mood_value: Long?,
    mood_emotions: List<String>?,
    mood_influences: List<String>?,
    created_at: String,
    updated_at: String?,
    deleted_at: String?,
  ) -> T): Query<T> = GetEntriesQuery(user_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5)?.let { entriesAdapter.mood_emotionsAdapter.decode(it) },
      cursor.getString(6)?.let { entriesAdapter.mood_influencesAdapter.decode(it) },
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9)
    )
  }

  /**
   * The lambda names its second parameter user_id_ so it does not shadow the method's user_id
   * argument.
   */
  public fun getEntries(user_id: String): Query<GetEntries> = getEntries(user_id) { id, user_id_,
      title, body, mood_value, mood_emotions, mood_influences, created_at, updated_at, deleted_at ->
    GetEntries(
      id,
      user_id_,
      title,
      body,
      mood_value,
      mood_emotions,
      mood_influences,
      created_at,
      updated_at,
      deleted_at
    )
  }

  /**
   * This query has no deleted_at filter, so a soft-deleted row is still found by its id. Because
   * id is the primary key, it yields at most one row.
   */
  public fun <T : Any> getEntryById(
    id: String,
    user_id: String,
    mapper: (
      id: String,
      user_id: String,
      title: String?,
      body: String?,
      mood_value: Long?,
      mood_emotions: List<String>?,
      mood_influences: List<String>?,
      created_at: String,
      updated_at: String?,
      deleted_at: String?,
    ) -> T,
  ): Query<T> = GetEntryByIdQuery(id, user_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5)?.let { entriesAdapter.mood_emotionsAdapter.decode(it) },
      cursor.getString(6)?.let { entriesAdapter.mood_influencesAdapter.decode(it) },
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9)
    )
  }

  public fun getEntryById(id: String, user_id: String): Query<Entries> = getEntryById(id,
      user_id) { id_, user_id_, title, body, mood_value, mood_emotions, mood_influences, created_at,
      updated_at, deleted_at ->
    Entries(
      id_,
      user_id_,
      title,
      body,
      mood_value,
      mood_emotions,
      mood_influences,
      created_at,
      updated_at,
      deleted_at
    )
  }

  /**
   * Unlike getEntries, this query returns every row of the user, including those with deleted_at
   * set, and in no particular order.
   */
  public fun <T : Any> getEntriesForEncryptionValidation(user_id: String, mapper: (
    id: String,
    user_id: String,
    title: String?,
    body: String?,
    mood_value: Long?,
    mood_emotions: List<String>?,
    mood_influences: List<String>?,
    created_at: String,
    updated_at: String?,
    deleted_at: String?,
  ) -> T): Query<T> = GetEntriesForEncryptionValidationQuery(user_id) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2),
      cursor.getString(3),
      cursor.getLong(4),
      cursor.getString(5)?.let { entriesAdapter.mood_emotionsAdapter.decode(it) },
      cursor.getString(6)?.let { entriesAdapter.mood_influencesAdapter.decode(it) },
      cursor.getString(7)!!,
      cursor.getString(8),
      cursor.getString(9)
    )
  }

  public fun getEntriesForEncryptionValidation(user_id: String): Query<Entries> =
      getEntriesForEncryptionValidation(user_id) { id, user_id_, title, body, mood_value,
      mood_emotions, mood_influences, created_at, updated_at, deleted_at ->
    Entries(
      id,
      user_id_,
      title,
      body,
      mood_value,
      mood_emotions,
      mood_influences,
      created_at,
      updated_at,
      deleted_at
    )
  }

  /**
   * A null list argument is bound as SQL NULL, while a non-null one is encoded to text first. The
   * INSERT has no conflict clause, so an id that already exists violates the primary key and the
   * statement fails. In that case notifyQueries is not reached.
   */
  public suspend fun insertEntry(
    id: String,
    user_id: String,
    title: String?,
    body: String?,
    mood_value: Long?,
    mood_emotions: List<String>?,
    mood_influences: List<String>?,
    created_at: String,
    updated_at: String?,
    deleted_at: String?,
  ) {
    // The parameter count of 10 must equal the number of placeholders. The bind indexes are
    // zero-based and follow the column list in order.
    driver.execute(-1_924_723_138, """
        |INSERT INTO entries(id, user_id, title, body, mood_value, mood_emotions, mood_influences, created_at, updated_at, deleted_at)
        |VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 10) {
          bindString(0, id)
          bindString(1, user_id)
          bindString(2, title)
          bindString(3, body)
          bindLong(4, mood_value)
          bindString(5, mood_emotions?.let { entriesAdapter.mood_emotionsAdapter.encode(it) })
          bindString(6, mood_influences?.let { entriesAdapter.mood_influencesAdapter.encode(it) })
          bindString(7, created_at)
          bindString(8, updated_at)
          bindString(9, deleted_at)
        }.await()
    // Notification happens only after await, so listeners re-query a table that already holds the
    // new row.
    notifyQueries(-1_924_723_138) { emit ->
      emit("entries")
    }
  }

  /**
   * Every listed column is overwritten, so passing null for title clears it rather than keeping
   * the old value. created_at and user_id are never changed here. Setting deleted_at through this
   * method hides the row from getEntries but not from the other two reads. An id and user_id pair
   * that matches no row changes nothing and raises no error.
   */
  public suspend fun updateEntry(
    title: String?,
    body: String?,
    mood_value: Long?,
    mood_emotions: List<String>?,
    mood_influences: List<String>?,
    updated_at: String?,
    deleted_at: String?,
    id: String,
    user_id: String,
  ) {
    driver.execute(1_899_946_542, """
        |UPDATE entries
        |SET title = ?, body = ?, mood_value = ?, mood_emotions = ?, mood_influences = ?, updated_at = ?, deleted_at = ?
        |WHERE id = ? AND user_id = ?
        """.trimMargin(), 9) {
          bindString(0, title)
          bindString(1, body)
          bindLong(2, mood_value)
          bindString(3, mood_emotions?.let { entriesAdapter.mood_emotionsAdapter.encode(it) })
          bindString(4, mood_influences?.let { entriesAdapter.mood_influencesAdapter.encode(it) })
          bindString(5, updated_at)
          bindString(6, deleted_at)
          // id and user_id are bound last because the WHERE clause follows the SET placeholders.
          bindString(7, id)
          bindString(8, user_id)
        }.await()
    // Listeners are notified even when the UPDATE matched zero rows.
    notifyQueries(1_899_946_542) { emit ->
      emit("entries")
    }
  }

  /**
   * Listening on "entries" ties this query to the emit("entries") calls in both writes. ORDER BY
   * compares the stored created_at text, so newest-first holds only while those strings share one
   * sortable fixed-width format.
   */
  private inner class GetEntriesQuery<out T : Any>(
    public val user_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("entries", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("entries", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(634_232_501, """
    |SELECT id, user_id, title, body, mood_value, mood_emotions, mood_influences, created_at, updated_at, deleted_at
    |FROM entries
    |WHERE user_id = ? AND deleted_at IS NULL
    |ORDER BY created_at DESC
    """.trimMargin(), mapper, 1) {
      bindString(0, user_id)
    }

    override fun toString(): String = "EntryDatabase.sq:getEntries"
  }

  private inner class GetEntryByIdQuery<out T : Any>(
    public val id: String,
    public val user_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("entries", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("entries", listener = listener)
    }

    /**
     * The columns are table-qualified but come in the same order as getEntries, so the shared
     * cursor indexes still apply.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-374_180_791,
        """SELECT entries.id, entries.user_id, entries.title, entries.body, entries.mood_value, entries.mood_emotions, entries.mood_influences, entries.created_at, entries.updated_at, entries.deleted_at FROM entries WHERE id = ? AND user_id = ?""",
        mapper, 2) {
      bindString(0, id)
      bindString(1, user_id)
    }

    override fun toString(): String = "EntryDatabase.sq:getEntryById"
  }

  private inner class GetEntriesForEncryptionValidationQuery<out T : Any>(
    public val user_id: String,
    mapper: (SqlCursor) -> T,
  ) : Query<T>(mapper) {
    override fun addListener(listener: Query.Listener) {
      driver.addListener("entries", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
      driver.removeListener("entries", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
        driver.executeQuery(-1_659_245_488,
        """SELECT entries.id, entries.user_id, entries.title, entries.body, entries.mood_value, entries.mood_emotions, entries.mood_influences, entries.created_at, entries.updated_at, entries.deleted_at FROM entries WHERE user_id = ?""",
        mapper, 1) {
      bindString(0, user_id)
    }

    override fun toString(): String = "EntryDatabase.sq:getEntriesForEncryptionValidation"
  }
}
