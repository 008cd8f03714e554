package app.activation

/** The event a monitor URL reports (its `__event__` macro). */
enum class ReportEvent { click, view }
