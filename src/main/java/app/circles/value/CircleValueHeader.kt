package app.circles.value

/** The header at the top of the circle value list. */
class CircleValueHeader(val title: String?, val description: String?, val image: String?)
