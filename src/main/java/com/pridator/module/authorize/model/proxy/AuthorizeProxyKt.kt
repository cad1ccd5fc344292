/*
 * String shortcut for AuthorizeProxy.getAuthorizeType; blank or unknown names give -1.
 */
package com.pridator.module.authorize.model.proxy

fun String.toAuthorizeType():Int{
    return AuthorizeProxy.getAuthorizeType(this)
}
