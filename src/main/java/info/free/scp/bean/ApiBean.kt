package info.free.scp.bean

import kotlinx.serialization.Serializable

/** What the config and feed servers answer. */
class ApiBean {
    @Serializable
    data class ApiListResponse<T>(val results: List<T> = emptyList())

    /** One row of the config table: a key and its value (e.g. version_code, version_name, update_desc). */
    @Serializable
    data class ConfigResponse(val key: String = "", val value: String = "")
}
