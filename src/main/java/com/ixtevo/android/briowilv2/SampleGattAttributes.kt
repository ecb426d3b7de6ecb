package com.ixtevo.android.briowilv2

/**
 * Names of the GATT services and characteristics the box exposes, by UUID text, for
 * DeviceControlActivity's service list. The UUIDs are those of ManagerCCEI.
 */
object SampleGattAttributes {
    private val attributes = hashMapOf(
        ManagerCCEI.MLDP_PRIVATE_SERVICE.toString() to "MLDP Private Service",
        ManagerCCEI.MLDP_DATA_PRIVATE_CHAR.toString() to "MLDP Data",
        ManagerCCEI.WIL_CHARACTERISTIC1.toString() to "Characteristic 1",
        ManagerCCEI.WIL_CHARACTERISTIC2.toString() to "Characteristic 2",
        ManagerCCEI.WIL_CHARACTERISTIC3.toString() to "Characteristic 3",
        ManagerCCEI.WIL_CHARACTERISTIC4.toString() to "Characteristic 4",
        ManagerCCEI.DEVICE_INFO_SERVICE.toString() to "Device Information Service",
        ManagerCCEI.GAP_SERVICE.toString() to "Generic Access",
        ManagerCCEI.FIRMWARE_REVISION_STRING_CHAR.toString() to "Firmware Revision String",
        ManagerCCEI.HARDWARE_REVISION_STRING_CHAR.toString() to "Hardware Revision String",
        ManagerCCEI.SOFTWARE_REVISION_STRING_CHAR.toString() to "Software Revision String",
        ManagerCCEI.MODEL_NUMBER_STRING_CHAR.toString() to "Model Number String",
        ManagerCCEI.DEVICE_NAME_CHAR.toString() to "Device Name"
    )

    /** The name known for this UUID, or defaultName when there is none. */
    fun lookup(uuid: String, defaultName: String): String = attributes[uuid] ?: defaultName
}
