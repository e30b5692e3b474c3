/*
 * Resolves the current build flavor: THAI when BuildConfig.FLAVOR equals its build name, otherwise
 * ALL.
 */
package com.lorravia.learngo

val flavor: Flavor
    get() {
        return if (Flavor.THAI.buildName == BuildConfig.FLAVOR) {
            Flavor.THAI
        } else {
            Flavor.ALL
        }
    }

enum class Flavor(val buildName: String) {
    THAI("prodThai"),
    ALL("prodAll")
}
