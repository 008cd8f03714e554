package app.home.model

/** Where a question was asked from; it names the prefix of a new conversation's id. */
enum class ItemKind { CONCRETE, SELF, FOCUSIMAGE, SPECIMEN, PROMOTION }
