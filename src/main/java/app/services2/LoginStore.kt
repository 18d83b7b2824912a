package app.services2

import kotlinx.coroutines.flow.StateFlow
import login.LoginChecker

/**
 * Whether the user is signed in to the target site in the web login page: each read checks the
 * WebView's cookies again (LoginChecker).
 */
object LoginStore {
    val checker = LoginChecker()

    val isLogin: StateFlow<Boolean>
        get() {
            checker.updateLoginState()
            return checker.loginState
        }
}
