package app.actions

import app.products.PackageBean

/** The plan VipViewModel2's price area shows: the selected plan. */
typealias VipProductInfo = PackageBean
