package com.velbenia.app.cytelor

import android.content.Context
import androidx.room.Room
import androidx.sqlite.driver.bundled.BundledSQLiteDriver
import app.network.ClientHolder
import app.network.UpdateApi
import com.velbenia.app.cytelor.database.AppDatabase
import com.velbenia.app.cytelor.database.AppDatabase_Impl
import com.velbenia.app.cytelor.viewmodel.AppViewModel
import com.velbenia.app.cytelor.viewmodel.HomeViewModel
import com.velbenia.app.cytelor.viewmodel.SpecimenObservationViewModel
import kotlinx.coroutines.Dispatchers
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/**
 * The app's Koin module. AppViewModel and HomeViewModel are single: pages get them through `koinViewModel` and
 * reports, loaders and the lifecycle observer through `GlobalContext`, and all must see the same state.
 */
val appModule = module {
    single<AppDatabase> {
        Room.databaseBuilder<AppDatabase>(get<Context>().getDatabasePath("cytelor.db").path) { AppDatabase_Impl() }
            .setDriver(BundledSQLiteDriver())
            .setQueryCoroutineContext(Dispatchers.IO)
            .build()
    }
    single { UpdateApi() }
    single { ClientHolder }
    single { AppViewModel() }
    single { HomeViewModel() }
    viewModel { SpecimenObservationViewModel() }
}
