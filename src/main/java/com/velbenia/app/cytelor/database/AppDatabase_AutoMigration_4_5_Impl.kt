/*
 * Upgrades version 4 to version 5 by adding six columns to SpecimenChatHistory. The two NOT NULL
 * columns carry defaults, so old rows read questionType 0 and an empty recommend. The other four
 * are nullable and stay NULL on existing rows.
 */
package com.velbenia.app.cytelor.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 0)
class AppDatabase_AutoMigration_4_5_Impl : Migration(4, 5) {
    override fun migrate(connection: SQLiteConnection) {
        connection.execSQL("ALTER TABLE `SpecimenChatHistory` ADD COLUMN `questionType` INTEGER NOT NULL DEFAULT 0")
        connection.execSQL("ALTER TABLE `SpecimenChatHistory` ADD COLUMN `recommend` TEXT NOT NULL DEFAULT ''")
        connection.execSQL("ALTER TABLE `SpecimenChatHistory` ADD COLUMN `image` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SpecimenChatHistory` ADD COLUMN `novelId` INTEGER DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SpecimenChatHistory` ADD COLUMN `title` TEXT DEFAULT NULL")
        connection.execSQL("ALTER TABLE `SpecimenChatHistory` ADD COLUMN `isPay` INTEGER DEFAULT NULL")
    }
}
