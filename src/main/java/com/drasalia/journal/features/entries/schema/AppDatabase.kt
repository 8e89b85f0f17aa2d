/*
 * Declares the database entry point: a suspending transacter that exposes the entry queries, with
 * a companion that returns the asynchronous schema and builds instances from a driver and an
 * entries adapter.
 */
package com.drasalia.journal.features.entries.schema

import app.cash.sqldelight.SuspendingTransacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlSchema
import com.drasalia.journal.features.entries.schema.schema.newInstance
import com.drasalia.journal.features.entries.schema.schema.schema

@Suppress("ClassName")
public interface AppDatabase : SuspendingTransacter {
  public val entryDatabaseQueries: EntryDatabaseQueries

  public companion object {
    /**
     * AsyncValue means that creating or migrating the schema runs as suspending work, which
     * callers await before any query.
     */
    public val Schema: SqlSchema<QueryResult.AsyncValue<Unit>>
      get() = AppDatabase::class.schema

    public operator fun invoke(driver: SqlDriver, entriesAdapter: Entries.Adapter): AppDatabase =
        AppDatabase::class.newInstance(driver, entriesAdapter)
  }
}
