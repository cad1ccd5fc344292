/*
 * Maps authorization name strings to integer type ids through an enum whose entries implement
 * IAuthorizeOperation. The companion's getAuthorizeType compares a string with entry names and
 * returns the matching entry's id. It folds every launcher name into one id and returns -1 for
 * blank or unknown input.
 */
package com.pridator.module.authorize.model.proxy

class AuthorizeProxy {

    /**
     * Each entry pairs an id, exposed through getAcquireId, with a name, exposed through
     * getOperationName; ids need not be unique.
     */
    enum class AuthorizeEnum(
        private val authorizeType: Int,
        private val authorizeName: String
    ) : IAuthorizeOperation {
        LAUNCHER_MAIN(0, "AUTHORIZE_TYPE_LAUNCHER_MAIN"),
        LAUNCHER_SHARE_NOVELTY(0, "AUTHORIZE_TYPE_LAUNCHER_SHARE_NOVELTY"),
        LAUNCHER_SHARE_MUSIC(0, "AUTHORIZE_TYPE_LAUNCHER_SHARE_MUSIC"),

        LAUNCHER_SHARE(0, "AUTHORIZE_TYPE_LAUNCHER_SHARE"),
        CALL_CHAT(1, "AUTHORIZE_TYPE_TAN_LU"),
        TANLU(2, "AUTHORIZE_TYPE_CALL_CHAT"),
        NOVELTY(3, "AUTHORIZE_TYPE_NOVELTY"),
        AUXILIARY_DRIVING(4, "AUTHORIZE_TYPE_AUXILIARY_DRIVING");

        override fun getOperationName(): String {
            return authorizeName
        }

        override fun getAcquireId(): Int {
            return authorizeType
        }

    }

    companion object {

        const val TAG = "AuthorizeProxy"

        /**
         * Input made only of whitespace, such as " ", returns -1 before any match; matching is
         * exact and case-sensitive, so "authorize_type_novelty" also gives -1.
         */
        fun getAuthorizeType(authorizeName : String):Int{
            if(authorizeName.isBlank()){
                return -1
            }
            return when(authorizeName){
                AuthorizeEnum.TANLU.getOperationName()->{
                    AuthorizeEnum.TANLU.getAcquireId()
                }
                AuthorizeEnum.CALL_CHAT.getOperationName()->{
                    AuthorizeEnum.CALL_CHAT.getAcquireId()
                }
                AuthorizeEnum.NOVELTY.getOperationName()->{
                    AuthorizeEnum.NOVELTY.getAcquireId()
                }
                AuthorizeEnum.AUXILIARY_DRIVING.getOperationName()->{
                    AuthorizeEnum.AUXILIARY_DRIVING.getAcquireId()
                }
                // Any of these four names, such as AUTHORIZE_TYPE_LAUNCHER_SHARE_MUSIC, resolves
                // to LAUNCHER_MAIN's id, 0.
                AuthorizeEnum.LAUNCHER_MAIN.getOperationName(),
                AuthorizeEnum.LAUNCHER_SHARE_NOVELTY.getOperationName(),
                AuthorizeEnum.LAUNCHER_SHARE.getOperationName(),
                AuthorizeEnum.LAUNCHER_SHARE_MUSIC.getOperationName()->{
                    AuthorizeEnum.LAUNCHER_MAIN.getAcquireId()
                }
                else ->{
                    -1
                }
            }

        }
    }
}
