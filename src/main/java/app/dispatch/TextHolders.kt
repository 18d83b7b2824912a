package app.dispatch

/** material3's Text in its compiled form (l1.c5_2), under the name the compiled player screen imports. */
typealias c5_2 = l1.c5_2
