/*
 * Exception whose text carries both the HTTP status code and the message.
 */
package app.network

class HttpStatusException(
    val statusCode: Int, msg: String
) : Exception("fail status: $statusCode, msg: $msg")
