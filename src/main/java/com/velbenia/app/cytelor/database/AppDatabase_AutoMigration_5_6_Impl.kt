/*
 * Upgrades version 5 to version 6 by adding specimenId to ConversationHistory. Conversations
 * stored earlier read specimenId 0, the same default that createAllTables and onValidateSchema
 * declare.
 */
package com.velbenia.app.cytelor.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 0)
class AppDatabase_AutoMigration_5_6_Impl : Migration(5, 6) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `ConversationHistory` ADD COLUMN `specimenId` INTEGER NOT NULL DEFAULT 0")
    }
}
