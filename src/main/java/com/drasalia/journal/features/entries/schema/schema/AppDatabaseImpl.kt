/*
 * Builds AppDatabase from a driver and an entries adapter. Two extensions on KClass<AppDatabase>
 * expose the schema and a factory for the private implementation, which holds one
 * EntryDatabaseQueries over the same driver and adapter. The schema is at version 1 and creates
 * the entries table asynchronously. Its migrate step is empty, so moving between versions leaves
 * the table unchanged.
 */
package com.drasalia.journal.features.entries.schema.schema

import app.cash.sqldelight.SuspendingTransacterImpl
import app.cash.sqldelight.db.AfterVersion
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.drasalia.journal.features.entries.schema.AppDatabase
import com.drasalia.journal.features.entries.schema.Entries
import com.drasalia.journal.features.entries.schema.EntryDatabaseQueries
import kotlin.Long
import kotlin.Unit
import kotlin.reflect.KClass

internal val KClass<AppDatabase>.schema: SqlSchema<QueryResult.AsyncValue<Unit>>
  get() = AppDatabaseImpl.Schema

internal fun KClass<AppDatabase>.newInstance(driver: SqlDriver, entriesAdapter: Entries.Adapter):
    AppDatabase = AppDatabaseImpl(driver, entriesAdapter)

private class AppDatabaseImpl(
  driver: SqlDriver,
  entriesAdapter: Entries.Adapter,
) : SuspendingTransacterImpl(driver), AppDatabase {
  override val entryDatabaseQueries: EntryDatabaseQueries = EntryDatabaseQueries(driver,
      entriesAdapter)

  public object Schema : SqlSchema<QueryResult.AsyncValue<Unit>> {
    override val version: Long
      get() = 1

    override fun create(driver: SqlDriver): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
      // The statement has no IF NOT EXISTS, so running create on a database that already holds the
      // table makes the CREATE fail.
      driver.execute(null, """
          |CREATE TABLE entries (
          |    id TEXT PRIMARY KEY NOT NULL,
          |    user_id TEXT NOT NULL,
          |    title TEXT,
          |    body TEXT,
          |    mood_value INTEGER,
          |    mood_emotions TEXT,
          |    mood_influences TEXT,
          |    created_at TEXT NOT NULL,
          |    updated_at TEXT,
          |    deleted_at TEXT
          |)
          """.trimMargin(), 0).await()
    }

    // The body is empty: no SQL runs and the AfterVersion callbacks passed in are never invoked.
    override fun migrate(
      driver: SqlDriver,
      oldVersion: Long,
      newVersion: Long,
      vararg callbacks: AfterVersion,
    ): QueryResult.AsyncValue<Unit> = QueryResult.AsyncValue {
    }
  }
}
