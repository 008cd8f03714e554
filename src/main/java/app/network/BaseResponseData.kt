package app.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * API 统一响应结构
 */
@Serializable
@SerialName("com.example.app.cytelor.network.BaseResponseData")
data class ApiResponse<T>(
    val code: Int = 0,
    val msg: String = "",
    val data: T? = null,
    var json: String = ""
)
