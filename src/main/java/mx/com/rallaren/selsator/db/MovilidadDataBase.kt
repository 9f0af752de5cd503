/*
 * Builds one Room database per process on first request and hands out its DAOs and a shared
 * four-thread executor. getInstance calls buildDatabase with 20, which wraps a stored passphrase
 * from RoomIdGenerator in PassphraseHelperFactory and sets it as the open helper; later calls
 * return the cached object. The migrations are registered only by the branches for 1 and 10.
 */
package mx.com.rallaren.selsator.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import cipher.PassphraseHelperFactory
import app.license.ConfigDao
import app.license.LicenseDao
import app.license.SignatureDao
import app.util.RoomIdGenerator
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Room database holding the license, config and signature tables; one instance per process through
 * getInstance.
 */
abstract class MovilidadDataBase : RoomDatabase() {

    /**
     * Room implements these abstract getters in the subclass it generates at build(), so DAOs come
     * only from a built instance.
     */
    abstract fun getLicenseDao(): LicenseDao
    abstract fun getIsoDataDao(): ConfigDao
    abstract fun getQrDao(): SignatureDao
    companion object {
        /**
         * Volatile so the reference set inside getInstance is seen by every thread.
         */
        @Volatile private var instance: MovilidadDataBase? = null
        /**
         * Made once with the companion; every getExecutor caller shares these four threads, and
         * extra tasks queue.
         */
        private val executor: ExecutorService = Executors.newFixedThreadPool(4)

        fun getExecutor(): ExecutorService {
            return executor
        }

        /**
         * The application context keeps the database from holding an Activity; changing the file
         * name opens a different database.
         */
        private fun buildDatabase(context: Context, numberProject:Int): MovilidadDataBase {

            val builder = Room.databaseBuilder(
                context.applicationContext,
                MovilidadDataBase::class.java, "movilidad_app_local.db"
            )

            // The passphrase is generated once and kept in the preferences, so the file opens again
            // in the next process.
            val randomString = RoomIdGenerator()
            val realRandomString = randomString.getOrCreateRoomId(16)

            // getOrCreateRoomId may return null, and the !! then throws NullPointerException
            // before any database is built.
            val chars: CharArray = realRandomString!!.toCharArray()

            val factory = PassphraseHelperFactory(chars)
            // Only 20 is passed by getInstance, so only the branch that sets the encrypted helper
            // without migrations runs; any other number leaves the builder unchanged.
            when (numberProject) {
                // Uses Room's default open helper without the passphrase and registers
                // Migration1To2.
                1 -> {
                    builder.allowMainThreadQueries().addMigrations(Migration1To2())
                }
                10 -> {
                    builder.allowMainThreadQueries().openHelperFactory(factory).addMigrations(QrProviderMigration())
                }
                20 -> {
                    // allowMainThreadQueries turns off Room's exception for queries on the main
                    // thread; with no migration added, Room throws on open if a version upgrade is
                    // needed.
                    builder.allowMainThreadQueries().openHelperFactory(factory)
                }
            }
            // Room opens the file on first use, so passphrase or migration failures appear at the
            // first query rather than here.
            return builder.build()

        }

        /**
         * Synchronized on the companion, so two threads cannot both see null and build twice; once
         * set, the result is never null despite the nullable type.
         */
        @Synchronized
        fun getInstance(context: Context): MovilidadDataBase? {
            if (instance == null){
                instance =  buildDatabase(context, 20)
            }

            return instance
        }
        /**
         * Upgrades 1 to 2 by only creating qrProvider; IF NOT EXISTS skips the statement when the
         * table already exists.
         */
        private class QrProviderMigration : Migration(1,2){
                override fun migrate(database: SupportSQLiteDatabase) {
                    database.execSQL("CREATE TABLE IF NOT EXISTS qrProvider(" +
                        "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                        " licenseNum TEXT," +
                        " electronicSignature TEXT," +
                        " qr TEXT)"
                    )
                }
        }

        /**
         * Upgrades 1 to 2 with four nullable TEXT columns on License plus the qrProvider and
         * dataIso tables; Room then checks these tables against the entities.
         */
        private class Migration1To2 : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite adds one column per ALTER TABLE, hence four statements; existing rows get
                // NULL since no default is given.
                database.execSQL(
                    "ALTER TABLE `License` ADD " +
                        " signature TEXT")
                database.execSQL(
                    "ALTER TABLE `License` ADD " +
                        " personaEmergencia TEXT")
                database.execSQL(
                    "ALTER TABLE `License` ADD " +
                        " telefonoEmergencia TEXT")
                database.execSQL(
                    "ALTER TABLE `License` ADD " +
                        " alergiasPersona TEXT")
                database.execSQL("CREATE TABLE IF NOT EXISTS qrProvider(" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL," +
                    " licenseNum TEXT," +
                    " electronicSignature TEXT," +
                    " qr TEXT)"
                )
                // All columns but id are nullable TEXT, so values such as birthDate, age and
                // height are stored as text.
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS dataIso(" +
                        "id INTEGER  PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "name TEXT, " +
                        "surnames TEXT, " +
                        "birthDate TEXT, " +
                        "issueDate TEXT, " +
                        "expirityDate TEXT, " +
                        "issuingCountry TEXT, " +
                        "issuingAuthority TEXT, " +
                        "portrait TEXT, " +
                        "photoDate TEXT, " +
                        "age TEXT, " +
                        "yearBirth TEXT, " +
                        "licenseNumber TEXT, " +
                        "adminNumber TEXT, " +
                        "drivingPrivileges TEXT, " +
                        "distinguishingSign TEXT, " +
                        "gender TEXT, " +
                        "height TEXT, " +
                        "weight TEXT, " +
                        "eyeColor TEXT, " +
                        "hairColor TEXT, " +
                        "birthPlace TEXT, " +
                        "nationality TEXT, " +
                        "residentAddress TEXT, " +
                        "residentCity TEXT, " +
                        "residentState TEXT, " +
                        "postalCode TEXT, " +
                        "fullName TEXT, " +
                        "licenseType TEXT, " +
                        "signature TEXT )"
                )

            }
        }
    }
}
