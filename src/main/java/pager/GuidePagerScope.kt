package pager

import androidx.compose.foundation.layout.ColumnScope

/** The guide pager's bar slots' receiver, as the compiled top bar (app.guide.GuidePagerContent) names it. */
typealias GuidePagerScope = ColumnScope
