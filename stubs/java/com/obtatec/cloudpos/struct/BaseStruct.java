// Stand-in for com.obtatec.cloudpos.struct.BaseStruct of the cloud POS key-manager SDK (not served by any registry).
package com.obtatec.cloudpos.struct;

/** The base of the SDK's parcelable structures. */
public class BaseStruct {
}
