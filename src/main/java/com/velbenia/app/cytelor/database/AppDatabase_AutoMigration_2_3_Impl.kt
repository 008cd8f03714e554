/*
 * Upgrades version 2 to version 3 by adding a status column to SpecimenChatHistory, and rows
 * already stored read status 0.
 */
package com.velbenia.app.cytelor.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 0)
class AppDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `SpecimenChatHistory` ADD COLUMN `status` INTEGER NOT NULL DEFAULT 0")
    }
}
