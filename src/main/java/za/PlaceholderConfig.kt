package za

import ya.PlaceholderStyle

/** An image placeholder: its style and the drawables shown while loading and on error. */
class PlaceholderConfig(val style: PlaceholderStyle, val placeholderRes: Int, val errorRes: Int)
