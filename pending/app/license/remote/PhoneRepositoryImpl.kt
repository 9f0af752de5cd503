package app.license.remote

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

        client.create(LicenseApi::class.java)
            .verifySms(
                idPhone = idPhone,
                otpCode = otpCode
            )
            .p(zb.a_2.a())
            .k(ob.a_2.a())
            .c(object : mb.f_2<PhoneVerificationResponse> {
                override fun a() {}
                override fun b(d: pb.b_2) {}
                override fun d(response: PhoneVerificationResponse) {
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
                idPhone = idPhone,
                idElicense = idElicense,
                phoneNumber = phoneNumber
            )
            .p(zb.a_2.a())
            .k(ob.a_2.a())
            .c(object : mb.f_2<PhoneVerificationResponse> {
                override fun a() {}
                override fun b(d: pb.b_2) {}
                override fun d(response: PhoneVerificationResponse) {
                    listener.onOtpSent(response)
                }
                override fun onError(e: Throwable) {
                    listener.onError(e)
                }
            })
    }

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
                idPhone = idPhone,
                idElicense = idElicense,
                phoneNumber = phoneNumber,
                email = email
            )
            .p(zb.a_2.a())
            .k(ob.a_2.a())
            .c(object : mb.f_2<PhoneVerificationResponse> {
                override fun a() {}

                override fun b(d: pb.b_2) {
                }

                override fun d(response: PhoneVerificationResponse) {
                    listener.onOtpSent(response)
                }

                override fun onError(e: Throwable) {
                    listener.onError(e)
                }
            })
    }
}
