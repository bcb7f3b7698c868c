/*
 * An IOException that carries the NO_CONNECTION code and a fixed message in place of the default
 * one.
 */
package com.galtevik.ezaby.core.network

import java.io.IOException

class NoInternetConnection : IOException() {
    val code: Int = NetworkConstant.NO_CONNECTION
    override val message: String
        get() = " تحقق من إتصال الانترنت "


}
