/*
 * Room data access for the config table: list every row, fetch one row by configkey, save a list
 * of entities, or delete all rows.
 */
package app.license

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.license2.ConfigEntity

@Dao
interface ConfigDao{

    @Query("SELECT * FROM config")
    fun getConfigs():List<ConfigEntity>

    @Query("SELECT * FROM config WHERE configkey =:configkey")
    fun getConfig(configkey: String):ConfigEntity

    /**
     * A row that conflicts with an existing one overwrites it instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveConfigs(items: List<ConfigEntity>)

    @Query("DELETE FROM config")
    fun clearConfigs()



}
