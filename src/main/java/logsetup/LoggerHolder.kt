package logsetup

import logging.Logger

/**
 * Gives the billing code its logger.
 */
object LoggerHolder {
    val logger: Logger? = Logger
}
