/*
 * Upgrades version 3 to version 4 by dropping the PictureMd5 and Specimen tables, then calls
 * deleteTable3To4Spec's onPostMigrate on the same connection.
 */
package com.velbenia.app.cytelor.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

@StabilityInferred(parameters = 0)
class AppDatabase_AutoMigration_3_4_Impl : Migration(3, 4) {
    val deleteTable3To4Spec: DeleteTable3To4Spec = DeleteTable3To4Spec()

    override fun migrate(connection: SQLiteConnection) {
        // Without IF EXISTS, a table that is already absent makes this statement throw and stops
        // the upgrade.
        connection.execSQL("DROP TABLE `PictureMd5`")
        connection.execSQL("DROP TABLE `Specimen`")
        deleteTable3To4Spec.onPostMigrate(connection)
    }
}
