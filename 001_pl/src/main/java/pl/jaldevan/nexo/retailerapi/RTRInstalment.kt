package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName
import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Root

/**
 * The instalment type is the only part kept; it is optional.
 */
@Root(name = "Instalment")
data class RTRInstalment(
    @field:SerializedName("InstalmentType")
    @field:Attribute(name = "InstalmentType", required = false)
    @param:Attribute(name = "InstalmentType", required = false)
    val instalmentType: RTRInstalmentType? = null
)
