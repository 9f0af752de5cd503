package app.license.remote

import app.api.models.LicenseQueryResponse
import app.api.models.RfcLookupResponse
import app.api.models.UpdateLicenseRequest
import app.api.models.UpdateLicenseResponse
import com.google.gson.Gson
import selsator.api.LicenseApi
import selsator.api.RetrofitClient
import okhttp3.MediaType
import okhttp3.RequestBody

class LicenseServiceImpl : LicenseService {

    override fun queryByLicenseAndRfc(
        licenseNumber: String,
        rfc: String,
        listener: LicenseService.RfcLookupListener
    ) {
        val client = RetrofitClient.builder
        client.setBaseUrl("https://api1.service-host.example/multi/appmov/")
        client.create(LicenseApi::class.java)
            .validateRenewal(
                idCity = 20,
                drivingLicense = licenseNumber,
                respinsibleRFC = rfc
            )
            .p(zb.a_2.a())
            .k(ob.a_2.a())
            .c(object : mb.f_2<RfcLookupResponse> {

                override fun b(d: pb.b_2) {}

                override fun d(response: RfcLookupResponse) {
                    listener.onRfcResponse(response)
                }

                override fun onError(e: Throwable) {
                    listener.onError(e)
                }

                override fun a() {}
            })
    }

    override fun submitRequest(
        request: UpdateLicenseRequest,
        listener: LicenseService.RequestListener
    ) {
        val client = RetrofitClient.builder
        client.setBaseUrl("https://api1.service-host.example/multi/appmov/")
        client.create(LicenseApi::class.java)

            .renewLicense(
                RequestBody.a.b(
                    MediaType.g.b("application/json"),
                    Gson()
                        .toJson(request)
                )
            )
            .p(zb.a_2.a())
            .k(ob.a_2.a())
            .c(object : mb.f_2<UpdateLicenseResponse> {

                override fun b(d: pb.b_2) {}

                override fun d(response: UpdateLicenseResponse) {
                    listener.onRequestResponse(response)
                }

                override fun onError(e: Throwable) {
                    listener.onError(e)
                }

                override fun a() {}
            })
    }

    override fun queryByLicense(
        licenseNumber: String,
        listener: LicenseService.LicenseQueryListener
    ) {
        val client = RetrofitClient.builder
        client.setBaseUrl("https://api1.service-host.example/multi/appmov/")
        client.create(LicenseApi::class.java)
            .validatePayment(
                idCity = 20,
                drivingLicense = licenseNumber
            )
            .p(zb.a_2.a())
            .k(ob.a_2.a())
            .c(object : mb.f_2<LicenseQueryResponse> {

                override fun b(d: pb.b_2) {}

                override fun d(response: LicenseQueryResponse) {
                    listener.onLicenseResponse(response)
                }

                override fun onError(e: Throwable) {
                    listener.onError(e)
                }

                override fun a() {}
            })
    }
}
