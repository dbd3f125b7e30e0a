package app.circles.value

/** One circle value in the list: clicking it hands its name to the presenter. */
class CircleItemViewModel(val name: String, val image: String?)
