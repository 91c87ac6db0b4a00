package app.content

/** The FAQ categories the app knows, by the backend's key; their order picks each row's icon. */
enum class FaqCategory(val key: String) {
    ACCOUNT("account"),
    PLANS("plans"),
    APP("app"),
    LIBRARY("library"),
}
