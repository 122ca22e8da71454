/*
 * Holds one display's id, flags, rotation and name for Gson, with each serialized key matching its
 * property name.
 */
package com.quanodex.presentation_displays

import com.google.gson.annotations.SerializedName

data class DisplayJson (@SerializedName("displayId") val displayId: Int,
                        @SerializedName("flags") val flags:Int,
                        @SerializedName("rotation") val rotation:Int,
                        @SerializedName("name") val name: String) {

}
