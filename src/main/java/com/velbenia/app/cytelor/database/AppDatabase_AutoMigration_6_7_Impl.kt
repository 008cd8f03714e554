/*
 * Moves the version from 6 to 7 without changing the schema, so the migration chain can still
 * reach version 7.
 */
package com.velbenia.app.cytelor.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

@StabilityInferred(parameters = 0)
class AppDatabase_AutoMigration_6_7_Impl : Migration(6, 7) {
    override fun migrate(connection: SQLiteConnection) {
        // No schema changes between versions 6 and 7.
    }
}
