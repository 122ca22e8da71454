package com.jalmetro.library.usb;

import android.os.Message;

/**
 * Hub ids and role flags are plain int constants, so any int compiles as an argument; callers
 * should pass only the HUB_ and ROLE_FLAG_ values declared here.
 */
public interface UsbPortSwitcher{
    /**
     * Definition of HUB configurations.
     */
    int HUB_BUILT_IN = 1;
    /**
     * Hub ids start at 1. Only HUB_BUILT_IN, HUB_EXT_POS_HUB and HUB_EXT_IO_HUB are listed as
     * arguments for getUsbPortStatus.
     */
    int HUB_EXT_POS_HUB = 2;
    int HUB_EXT_IO_HUB = 3;
    int HUB_EXT_POS_STAND_CFD = 4;
    int HUB_EXT_POS_STAND_NO_CFD = 5;
    int HUB_EXT_FLIP_STAND_NO_CFD = 6;

    /**
     * Definition of USB port roleFlags.
     */
    int ROLE_FLAG_DATA = 1;
    int ROLE_FLAG_POWER = 2;
    /**
     * Equals ROLE_FLAG_DATA | ROLE_FLAG_POWER (1 | 2 = 3), so the three role values behave as bit
     * flags.
     */
    int ROLE_FLAG_DATA_POWER = 3;

    /**
     * Query enable/disable status of a USB port.
     * @param usbId the id of the USB port to be queried.
     * @param roleFlag specify the role of the port.
     * @return true -> enabled, false -> disabled.
     * @see #ROLE_FLAG_DATA
     * @see #ROLE_FLAG_POWER
     * @see #ROLE_FLAG_DATA_POWER
     */
    boolean isUsbPortEnabled(int usbId, int roleFlag);

    /**
     * enable/disable the specified USB port.
     * @param usbId the id of the USB port to be operated.
     * @param enable true -> enable, false -> disable.
     * @param roleFlag specify the role of the port.
     * @param msg message object for notify disable operation result.
     *            This param is ignored for enable operation.
     * @see #ROLE_FLAG_DATA
     * @see #ROLE_FLAG_POWER
     * @see #ROLE_FLAG_DATA_POWER
     */
    void enableUsbPort(int usbId, boolean enable, int roleFlag, Message msg);
    /**
     * Enable/disable all disable-able USB
     * @param enable true -> enable, false -> disable
     * @param roleFlag specify the role of the port.
     * @param msg message object for notify disable operation result.
     *            This param is ignored for enable operation.
     * @see #ROLE_FLAG_DATA
     * @see #ROLE_FLAG_POWER
     * @see #ROLE_FLAG_DATA_POWER
     */
    void enableAllUsbPorts(boolean enable, int roleFlag, Message msg);

    /**
     * Enable/disable a list of USB ports
     * @param portList the USB port ID list to be operated
     * @param enable true -> enable, false -> disable
     * @param roleFlag specify the role of the port.
     * @param msg message object for notify disable operation result.
     *            This param is ignored for enable operation.
     * @see #ROLE_FLAG_DATA
     * @see #ROLE_FLAG_POWER
     * @see #ROLE_FLAG_DATA_POWER
     */
    void enableDisableUsbPortList(int[] portList, boolean[] enable, int roleFlag, Message msg);
    /**
     * Query USB port status of a hub
     * @param hub the HUB to be query.
     * @return array of USB port status, indexed by USB port id.
     * @see #HUB_BUILT_IN
     * @see #HUB_EXT_POS_HUB
     * @see #HUB_EXT_IO_HUB
     */
    boolean[] getUsbPortStatus(int hub);
}
