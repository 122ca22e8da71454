/*
 * Maps a StoredValueAccountStatus element, in XML and in JSON, to an account status that may carry
 * a stored value account ID.
 */
package pl.jaldevan.nexo.retailerapi

import com.google.gson.annotations.SerializedName

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * The ID is optional, so a status element without one parses with a null ID.
 */
@Root(name = "StoredValueAccountStatus")
data class RTRStoredValueAccountStatus(
  @field:Element(name = "StoredValueAccountID", required = false)
  @param:Element(name = "StoredValueAccountID", required = false)
  @SerializedName("StoredValueAccountID")
  val storedValueAccountID: RTRStoredValueAccountID? = null
)
