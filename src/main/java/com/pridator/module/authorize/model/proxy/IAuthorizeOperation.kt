/*
 * Contract pairing an integer id with a name, implemented by AuthorizeEnum entries.
 */
package com.pridator.module.authorize.model.proxy

interface IAuthorizeOperation{
    fun getAcquireId():Int
    fun getOperationName():String
}
