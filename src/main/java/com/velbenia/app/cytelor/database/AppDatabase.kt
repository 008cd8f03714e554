package com.velbenia.app.cytelor.database

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.DeleteTable
import androidx.room.RoomDatabase
import androidx.room.migration.AutoMigrationSpec
import app.specimen.chat.ConversationHistory
import app.specimen.chat.ConversationHistoryDao
import app.specimen.chat.SpecimenChatDao
import app.specimen.chat.SpecimenChatHistory

/** The chat history database (its Room code is AppDatabase_Impl and the auto-migrations beside it). */
@Database(
    entities = [SpecimenChatHistory::class, ConversationHistory::class],
    version = 7,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3),
        AutoMigration(from = 3, to = 4, spec = DeleteTable3To4Spec::class),
        AutoMigration(from = 4, to = 5),
        AutoMigration(from = 5, to = 6),
        AutoMigration(from = 6, to = 7),
    ],
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun specimenChatHistoryDao(): SpecimenChatDao
    abstract fun conversationHistoryDao(): ConversationHistoryDao
}

/** Version 4 dropped the tables PictureMd5 and Specimen. */
@DeleteTable(tableName = "PictureMd5")
@DeleteTable(tableName = "Specimen")
class DeleteTable3To4Spec : AutoMigrationSpec
