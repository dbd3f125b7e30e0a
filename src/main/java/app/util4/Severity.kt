package app.util4

/** Severity levels by which OrderedItem ranks its items. */
enum class Severity {
    ERROR
}
