/*
 * Reads and writes configuration rows through the DAO from getIsoDataDao, running every call on
 * the executor from MovilidadDataBase. getConfigs and getConfig block on get() until the query
 * finishes. saveConfigs and clearCache only queue their work, so the caller does not wait for it
 * to finish.
 */
package app.license3

import android.content.Context
import app.license2.ConfigEntity
import mx.com.rallaren.selsator.App
import mx.com.rallaren.selsator.db.MovilidadDataBase
import java.util.concurrent.Callable

/**
 * Clase ConfigStore que accede a la información de configuración 
 * mediante su forma persistente, ROOM. 
 * 
 * */
class ConfigStore
{
    private val context: Context = App.getInstance()
    private var database: MovilidadDataBase? = MovilidadDataBase.getInstance(context)

    // Funciones
    fun getConfigs() = MovilidadDataBase.getExecutor().submit(Callable { database?.getIsoDataDao()?.getConfigs() }).get()!!
    // Without !!, the result may be null, and ConfigManager reads it through ?.value.
    fun getConfig( configKey: String ) =
        MovilidadDataBase.getExecutor().submit(Callable { database?.getIsoDataDao()?.getConfig( configKey ) }).get()
    fun saveConfigs(configuration: List<ConfigEntity>) { MovilidadDataBase.getExecutor().execute { database?.getIsoDataDao()?.saveConfigs(configuration) } }
    fun clearCache() { MovilidadDataBase.getExecutor().submit { database?.getIsoDataDao()?.clearConfigs() } }
}
