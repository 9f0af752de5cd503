package model

import com.google.gson.annotations.SerializedName

/**
 * Body of the face-check call: both images as Base64 JPEG.
 */
class VerificationRequest(
    @SerializedName("type") val type: Int,
    @SerializedName("galleryImage") val galleryImage: String,
    @SerializedName("liveImage") val liveImage: String
)
