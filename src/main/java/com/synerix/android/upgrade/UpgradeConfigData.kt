package com.synerix.android.upgrade

/**
 * The in-app upgrade setting: updateType 0 is a flexible update, 1 and 2 an immediate one.
 */
class UpgradeConfigData(val updateType: Int)
