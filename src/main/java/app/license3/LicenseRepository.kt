/*
 * Gives access to stored driver licenses through the DAO from getLicenseDao. getLicenses,
 * getAllLicenses, getLicense and getLicenseByNumber run on the MovilidadDataBase executor and
 * block on get(). getMaxId, getIdByNumber and findLicense call the DAO directly on the calling
 * thread. Inserts, updates and deletes are submitted without waiting, so the caller returns before
 * the write is done.
 */
package app.license3

import android.content.Context
import app.license2.LicenseEntity
import app.util.AppUtils
import mx.com.rallaren.selsator.App
import mx.com.rallaren.selsator.db.MovilidadDataBase
import java.util.concurrent.Callable

/**
 * Clase LicenseRepository que accede a la información de las licencias de conducir
 * mediante su forma persistente, ROOM.
 * 
 * */
class LicenseRepository
{
    private val context: Context = App.getInstance()
    private var database: MovilidadDataBase? = MovilidadDataBase.getInstance(context)

    fun getMaxId() = database?.getLicenseDao()?.countLicenses()

    fun deleteLicense( id: Int ) { MovilidadDataBase.getExecutor().submit(Callable { database?.getLicenseDao()?.getLicenseIdByElicense( id ) }) }
    fun getIdByNumber( licenseNumber: String ) = database?.getLicenseDao()?.countByNumber( licenseNumber )
    // The !! in this method and the next two turns a null result from the database, the DAO or the
    // query into a NullPointerException instead of a null return.
    fun getLicenses() = MovilidadDataBase.getExecutor().submit(Callable { database?.getLicenseDao()?.allLicenses }).get()!!
    fun getAllLicenses() = MovilidadDataBase.getExecutor().submit(Callable { database?.getLicenseDao()?.licenses }).get()!!
    fun getLicense( idElicense: Int ) = MovilidadDataBase.getExecutor().submit(Callable { database?.getLicenseDao()?.findById( idElicense ) }).get()!!
    // There is no !! here, so a missing database or DAO, or a null query result, comes back as
    // null.
    fun getLicenseByNumber( numLicence: String? ) = MovilidadDataBase.getExecutor().submit(Callable { database?.getLicenseDao()?.findByNumber(numLicence) }).get()
    fun findLicense( idElicense: Int ) = database?.getLicenseDao()?.findById(idElicense)
    
    // Sets createdAt on the caller's own entity object before the insert is queued, so the caller
    // sees the new value too.
    fun insertLicense(licencia: LicenseEntity) {
        licencia.createdAt = AppUtils.currentDate()
        MovilidadDataBase.getExecutor().submit(Callable { database?.getLicenseDao()?.insertLicense(licencia) })
    }

    // Like insertLicense, this overwrites createdAt with AppUtils.currentDate() before submitting
    // the update.
    fun updateLicense(licencia: LicenseEntity) {
        licencia.createdAt = AppUtils.currentDate()
        MovilidadDataBase.getExecutor().submit(Callable { database?.getLicenseDao()?.updateLicense(licencia) })
    }
}
