package app.activation

/** The user tag: activation depth (deep or not) and user kind; [key] names it in the config's strategies. */
enum class ActivationType(val key: String) {
    DEEP_ACTIVATION("deep"),
    NOT_DEEP_ACTIVATION("notdeep"),
    NEW("new"),
    LOYAL("loyal"),
    FREQUENT("frequent"),
    REACTIVATION("reactivation"),
    DEFAULT("default"),
}
