package res

import androidx.compose.runtime.Composer

/** stringResource(id), in the compiled form the guide's top bar calls. */
fun getStringResource(composer: Composer, id: Int): String = a.a_2.S(composer, id)
