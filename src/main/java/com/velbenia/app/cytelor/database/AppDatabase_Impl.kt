/*
 * Binds the app's Room database to its SQLite schema at version 7. createOpenDelegate supplies the
 * callbacks Room runs when the file opens: createAllTables for a new file, the six steps from
 * createAutoMigrations for older files, and onValidateSchema to compare the result with the
 * expected tables. The same columns therefore appear in createAllTables, in the migrations taken
 * together, and in onValidateSchema, so a change to one must be made in all three or validation
 * fails. Each DAO is built on first request and then shared, and the invalidation tracker watches
 * both tables so observers learn of writes.
 */
package com.velbenia.app.cytelor.database

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RoomOpenDelegateMarker
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import app.specimen.chat.ConversationHistoryDao
import app.specimen.chat.SpecimenChatDao

import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

import kotlin.reflect.KClass

/**
 * Fills in the Room hooks and DAO getters that AppDatabase leaves abstract, and each DAO is
 * constructed with this database as its owner.
 */
@StabilityInferred(parameters = 0)
class AppDatabase_Impl : AppDatabase() {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to specimenChatHistoryDao
     * still produce a single SpecimenChatHistoryDao_Impl.
     */
    val specimenChatHistoryDaoLazy: Lazy<SpecimenChatDao> = lazy { SpecimenChatHistoryDao_Impl(this) }
    /**
     * The conversation DAO follows the same one-instance rule.
     */
    val conversationHistoryDaoLazy: Lazy<ConversationHistoryDao> = lazy { ConversationHistoryDao_Impl(this) }

    /**
     * Builds the delegate Room uses when the file is opened, and its callbacks below create,
     * migrate, validate and observe the schema.
     */
    override fun createOpenDelegate(): RoomOpenDelegateMarker {
        // version must equal the end version of the last step in createAutoMigrations, and
        // identityHash is the same string createAllTables stores in room_master_table, so the two
        // must stay identical.
        return object : RoomOpenDelegate(
            version = 7,
            identityHash = "bbc9bd9ca00e0423d75d6595445e33b0",
            legacyIdentityHash = "ae3d1eb2767421362a1416b32ebcaf7f",
        ) {
            /**
             * Runs for a new database file and creates the latest schema directly, so no migration
             * is replayed: a fresh install is at version 7 after this call alone.
             */
            override fun createAllTables(connection: SQLiteConnection) {
                // Types, nullability and defaults here must equal what the steps from 1 to 7
                // produce, because onValidateSchema checks a fresh file and an upgraded file
                // against one expected table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SpecimenChatHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `specimenId` INTEGER NOT NULL, `specimenName` TEXT NOT NULL, `smallImgUrl` TEXT NOT NULL, `middleImgUrl` TEXT NOT NULL, `bigImgUrl` TEXT NOT NULL, `request` TEXT NOT NULL, `questionType` INTEGER NOT NULL DEFAULT 0, `answer` TEXT NOT NULL, `conversationId` TEXT NOT NULL DEFAULT '', `isLock` INTEGER NOT NULL DEFAULT false, `chatId` TEXT NOT NULL DEFAULT '', `status` INTEGER NOT NULL DEFAULT 0, `recommend` TEXT NOT NULL DEFAULT '', `image` TEXT, `novelId` INTEGER, `title` TEXT, `isPay` INTEGER)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `ConversationHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversationId` TEXT NOT NULL, `name` TEXT NOT NULL, `time` INTEGER NOT NULL, `responseId` TEXT NOT NULL, `recommend` TEXT NOT NULL, `specimenId` INTEGER NOT NULL DEFAULT 0)")
                // room_master_table holds the identity hash that Room reads back on later opens.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps one row, so running this again overwrites
                // the hash instead of adding a second row.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bbc9bd9ca00e0423d75d6595445e33b0')")
            }

            /**
             * Drops the two entity tables but leaves room_master_table, whose single row
             * createAllTables overwrites if it runs next.
             */
            override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `SpecimenChatHistory`")
                connection.execSQL("DROP TABLE IF EXISTS `ConversationHistory`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            /**
             * Starts change tracking on this connection, so writes to the tables named in
             * createInvalidationTracker reach observers.
             */
            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection = connection)
            }

            /**
             * Removes FTS content-sync triggers before any migration step alters tables.
             */
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection = connection)
            }

            /**
             * Nothing runs after the whole chain; work for a single step, such as the 3 to 4 spec
             * call, happens inside that step's migrate.
             */
            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            /**
             * Compares the expected shape of each table with what the open file contains and
             * returns on the first mismatch. SpecimenChatHistory is checked first, so when both
             * tables differ only its message is reported.
             */
            override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
                // Keyed by column name. Each entry gives the type, NOT NULL, primary-key position
                // (1 for id, 0 for every other column) and the default as SQL text, for example
                // "''" or "0".
                val _columnsSpecimenChatHistory = LinkedHashMap<String, TableInfo.Column>()
                _columnsSpecimenChatHistory.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("specimenId", TableInfo.Column(name = "specimenId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("specimenName", TableInfo.Column(name = "specimenName", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("smallImgUrl", TableInfo.Column(name = "smallImgUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("middleImgUrl", TableInfo.Column(name = "middleImgUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("bigImgUrl", TableInfo.Column(name = "bigImgUrl", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("request", TableInfo.Column(name = "request", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("questionType", TableInfo.Column(name = "questionType", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("answer", TableInfo.Column(name = "answer", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("conversationId", TableInfo.Column(name = "conversationId", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = "''", createdFrom = TableInfo.CREATED_FROM_ENTITY))
                // The expected default is the text false, as written in createAllTables and the 1
                // to 2 migration, so all three must change together.
                _columnsSpecimenChatHistory.put("isLock", TableInfo.Column(name = "isLock", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "false", createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("chatId", TableInfo.Column(name = "chatId", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = "''", createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("status", TableInfo.Column(name = "status", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("recommend", TableInfo.Column(name = "recommend", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = "''", createdFrom = TableInfo.CREATED_FROM_ENTITY))
                // notNull false here matches the nullable image, novelId, title and isPay columns
                // added in the 4 to 5 step.
                _columnsSpecimenChatHistory.put("image", TableInfo.Column(name = "image", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("novelId", TableInfo.Column(name = "novelId", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("title", TableInfo.Column(name = "title", type = "TEXT", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsSpecimenChatHistory.put("isPay", TableInfo.Column(name = "isPay", type = "INTEGER", notNull = false, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                // Empty sets, because the expected table declares no foreign keys and no indices.
                val _foreignKeysSpecimenChatHistory = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesSpecimenChatHistory = LinkedHashSet<TableInfo.Index>()
                val _infoSpecimenChatHistory = TableInfo(name = "SpecimenChatHistory", columns = _columnsSpecimenChatHistory, foreignKeys = _foreignKeysSpecimenChatHistory, indices = _indicesSpecimenChatHistory)
                // Reads the live columns, keys and indices of this table from the open connection.
                val _existingSpecimenChatHistory = TableInfo.read(connection = connection, tableName = "SpecimenChatHistory")
                // A mismatch stops the check here. Room treats isValid false as a failed open and
                // shows this message with the expected and found shapes side by side.
                if (!_infoSpecimenChatHistory.equals(other = _existingSpecimenChatHistory)) {
                    return ValidationResult(isValid = false, expectedFoundMsg = "SpecimenChatHistory(com.velbenia.app.cytelor.database.SpecimenChatHistory).\n Expected:\n" + _infoSpecimenChatHistory + "\n Found:\n" + _existingSpecimenChatHistory)
                }
                val _columnsConversationHistory = LinkedHashMap<String, TableInfo.Column>()
                _columnsConversationHistory.put("id", TableInfo.Column(name = "id", type = "INTEGER", notNull = true, primaryKeyPosition = 1, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsConversationHistory.put("conversationId", TableInfo.Column(name = "conversationId", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsConversationHistory.put("name", TableInfo.Column(name = "name", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsConversationHistory.put("time", TableInfo.Column(name = "time", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsConversationHistory.put("responseId", TableInfo.Column(name = "responseId", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                _columnsConversationHistory.put("recommend", TableInfo.Column(name = "recommend", type = "TEXT", notNull = true, primaryKeyPosition = 0, defaultValue = null, createdFrom = TableInfo.CREATED_FROM_ENTITY))
                // specimenId is the only ConversationHistory column with a default, because it is
                // the only one added by ALTER TABLE (in the 5 to 6 step) to a table that may
                // already hold rows.
                _columnsConversationHistory.put("specimenId", TableInfo.Column(name = "specimenId", type = "INTEGER", notNull = true, primaryKeyPosition = 0, defaultValue = "0", createdFrom = TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysConversationHistory = LinkedHashSet<TableInfo.ForeignKey>()
                val _indicesConversationHistory = LinkedHashSet<TableInfo.Index>()
                val _infoConversationHistory = TableInfo(name = "ConversationHistory", columns = _columnsConversationHistory, foreignKeys = _foreignKeysConversationHistory, indices = _indicesConversationHistory)
                val _existingConversationHistory = TableInfo.read(connection = connection, tableName = "ConversationHistory")
                if (!_infoConversationHistory.equals(other = _existingConversationHistory)) {
                    return ValidationResult(isValid = false, expectedFoundMsg = "ConversationHistory(com.velbenia.app.cytelor.database.ConversationHistory).\n Expected:\n" + _infoConversationHistory + "\n Found:\n" + _existingConversationHistory)
                }
                // Reached only when both tables match.
                return ValidationResult(isValid = true, expectedFoundMsg = null)
            }
        }
    }

    /**
     * Lists the two tables whose changes are tracked; both maps are empty because no FTS shadow
     * tables or views are declared.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = LinkedHashMap<String, String>()
        val viewTables = LinkedHashMap<String, Set<String>>()
        return InvalidationTracker(this, shadowTablesMap, viewTables, "SpecimenChatHistory", "ConversationHistory")
    }

    /**
     * Both DAO interfaces map to empty lists, so no type converter has to be supplied for either.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(SpecimenChatDao::class, emptyList<KClass<*>>())
        _typeConvertersMap.put(ConversationHistoryDao::class, emptyList<KClass<*>>())
        return _typeConvertersMap
    }

    /**
     * The set is empty, so Room is asked for no spec instances, and the 3 to 4 step builds its own
     * DeleteTable3To4Spec.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = LinkedHashSet<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    /**
     * Room selects steps from this list by start and end version: a version 3 file runs 3 to 4,
     * then 4 to 5, 5 to 6 and 6 to 7 in turn.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val migrations = ArrayList<Migration>()
        migrations.add(AppDatabase_AutoMigration_1_2_Impl())
        migrations.add(AppDatabase_AutoMigration_2_3_Impl())
        migrations.add(AppDatabase_AutoMigration_3_4_Impl())
        migrations.add(AppDatabase_AutoMigration_4_5_Impl())
        migrations.add(AppDatabase_AutoMigration_5_6_Impl())
        migrations.add(AppDatabase_AutoMigration_6_7_Impl())
        return migrations
    }

    /**
     * Returns the same instance on every call, created on the first.
     */
    override fun specimenChatHistoryDao(): SpecimenChatDao {
        return specimenChatHistoryDaoLazy.value
    }

    override fun conversationHistoryDao(): ConversationHistoryDao {
        return conversationHistoryDaoLazy.value
    }
}
