/*
 * Implements OtpService's phone checks: verifying a received code, and sending a code by SMS or by
 * email. Each is one Retrofit call on RxJava's io scheduler, with the result handed to a listener
 * on the Android main thread. Every method sets the base URL on RetrofitClient's builder and
 * creates LicenseApi. It then forwards onNext to the listener's success method and onError to
 * listener.onError. All three endpoints decode into PhoneVerificationResponse. Both send methods
 * report through OtpSentListener.onOtpSent, so that callback alone does not show whether SMS or
 * email was used.
 */
package app.license.remote

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.api.models.PhoneVerificationResponse
import selsator.api.LicenseApi
import selsator.api.RetrofitClient

class PhoneRepositoryImpl : OtpService {

    override fun verifyOtp(
        idPhone: Int,
        otpCode: String,
        listener: OtpService.OtpVerifiedListener
    ) {
        val client = RetrofitClient.builder
        client.setBaseUrl("https://api1.service-host.example/multi/appmov/")

        // The Kotlin parameters are passed on under the API's own names: idPhone as idTelefono and
        // otpCode as codigo.
        client.create(LicenseApi::class.java)
            .verifySms(
                idTelefono = idPhone,
                codigo = otpCode
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PhoneVerificationResponse> {
                // Completion and the Disposable are ignored. A stream that ends without an item
                // calls neither listener method, and the call cannot be cancelled from here.
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(response: PhoneVerificationResponse) {
                    listener.onOtpVerified(response)
                }
                override fun onError(e: Throwable) {
                    listener.onError(e)
                }
            })
    }

    override fun requestOtp(
        idPhone: Int,
        idElicense: Int,
        phoneNumber: String,
        listener: OtpService.OtpSentListener
    ) {
        val client = RetrofitClient.builder
        client.setBaseUrl("https://api1.service-host.example/multi/appmov/")

        client.create(LicenseApi::class.java)
            .sendSms(
                idTelefono = idPhone,
                idElicencia = idElicense,
                numeroTelefono = phoneNumber
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PhoneVerificationResponse> {
                override fun onComplete() {}
                override fun onSubscribe(d: Disposable) {}
                override fun onNext(response: PhoneVerificationResponse) {
                    listener.onOtpSent(response)
                }
                override fun onError(e: Throwable) {
                    listener.onError(e)
                }
            })
    }

    /**
     * Unlike requestOtp, this calls the sendEmail endpoint and passes the email address along with
     * idPhone, idElicense and the phone number.
     */
    override fun requestOtpByEmail(
        idPhone: Int,
        idElicense: Int,
        phoneNumber: String,
        email: String,
        listener: OtpService.OtpSentListener
    ) {
        val client = RetrofitClient.builder
        client.setBaseUrl("https://api1.service-host.example/multi/appmov/")

        client.create(LicenseApi::class.java)
            .sendEmail(
                idTelefono = idPhone,
                idElicencia = idElicense,
                numeroTelefono = phoneNumber,
                email = email
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<PhoneVerificationResponse> {
                override fun onComplete() {}

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: PhoneVerificationResponse) {
                    listener.onOtpSent(response)
                }

                override fun onError(e: Throwable) {
                    listener.onError(e)
                }
            })
    }
}
