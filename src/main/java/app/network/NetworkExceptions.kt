package app.network

/** The server answered with an empty body. */
class EmptyResponseException : Exception("empty response")

/** The server answered 200 with a code other than 2000. */
class ApiErrorException(val statusCode: Int, msg: String, val body: String) : Exception("api error: $statusCode, msg: $msg")

/** The request did not reach the server. */
class NetworkException(message: String?, cause: Throwable? = null) : Exception(message, cause)
