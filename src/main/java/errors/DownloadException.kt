package errors

/** A DownloadManager download that failed, with the manager's reason code. */
class DownloadException(val reason: Int, message: String) : Exception(message)
