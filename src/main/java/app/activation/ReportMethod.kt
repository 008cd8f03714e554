package app.activation

enum class ReportMethod { Get, Post }
