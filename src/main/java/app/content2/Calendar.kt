package app.content2

/** The calendar an edition shows its dates in. */
enum class Calendar { PERSIAN, HIJRI }
