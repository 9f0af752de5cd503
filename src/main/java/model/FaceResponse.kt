package model

import com.google.gson.annotations.SerializedName

/**
 * Verdict of the face-check service: whether the live capture matches the licence photo.
 */
class FaceResponse(@SerializedName("success") val isSuccess: Boolean = false)
