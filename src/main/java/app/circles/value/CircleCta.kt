package app.circles.value

/** The call to action at the end of the circle value list. */
class CircleCta(val text: String?)
