/*
 * Upgrades a version 1 database to version 2. SpecimenChatHistory gains three columns, and the
 * ConversationHistory table is created without the specimenId column, which the 5 to 6 step adds
 * later.
 */
package com.velbenia.app.cytelor.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 0)
class AppDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {
    override fun migrate(connection: SQLiteConnection) {
        // SQLite will not add a NOT NULL column without a non-null default, so chat rows already
        // stored get an empty conversationId here.
        connection.execSQL("ALTER TABLE `SpecimenChatHistory` ADD COLUMN `conversationId` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("ALTER TABLE `SpecimenChatHistory` ADD COLUMN `isLock` INTEGER NOT NULL DEFAULT false")
        connection.execSQL("ALTER TABLE `SpecimenChatHistory` ADD COLUMN `chatId` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ConversationHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversationId` TEXT NOT NULL, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `responseId` TEXT NOT NULL, `recommend` TEXT NOT NULL)")
    }
}
