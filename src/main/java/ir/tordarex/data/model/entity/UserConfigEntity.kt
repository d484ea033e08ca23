package ir.tordarex.data.model.entity

import java.io.Serializable

/** The user's settings: the invoice type and pattern the backend gave, and the printer. */
data class UserConfigEntity(
    val backendUserInty: Int? = null,
    val backendUserInp: Int? = null,
    val configMeta: ConfigMeta = ConfigMeta(),
) : Serializable

/** The printer: a network printer's address and port, whether to print there, its dpi and paper. */
data class ConfigMeta(
    val printerIpAddr: String? = null,
    val printerPort: Int? = null,
    val printFromExternal: Boolean? = null,
    val printerDpi: Int? = null,
    val printerWidthMM: Int? = null,
) : Serializable
