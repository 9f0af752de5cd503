/*
 * Stores electronic signatures per license number through getQrDao. Deletes and saves are queued
 * on the shared executor without waiting. getSignature queries on the calling thread and returns
 * null when the database or DAO is null.
 */
package app.license3

import android.content.Context
import mx.com.rallaren.selsator.App
import mx.com.rallaren.selsator.db.MovilidadDataBase

class SignatureRepository
{
    private val context: Context = App.getInstance()
    private var database: MovilidadDataBase? = MovilidadDataBase.getInstance(context)

    fun removeSignature(licenseNum: String) { MovilidadDataBase.getExecutor().submit { database?.getQrDao()?.deleteSignature(licenseNum) } }
    fun getSignature(licenseNum: String) = database?.getQrDao()?.getSignature(licenseNum)
    fun saveSignature(electronicSignature: String, licenseNum: String) { MovilidadDataBase.getExecutor().submit { database?.getQrDao()?.saveSignature( electronicSignature, licenseNum ) } }
}
