package com.valdelor.bungienet.platform.oauth

/**
 * Valid OAuth errors as defined by the spec.
 */
enum class OAuthErrorType(val errorName: String, val value: Int) {
    Unknown("unknown", 0),
    ServerError("server_error", 1),
    InvalidRequest("invalid_request", 2),
    InvalidGrant("invalid_grant", 3),
    // Perhaps the client secret is wrong?
    InvalidClient("invalid_client", 4),
    InvalidScope("invalid_scope", 5),

    // WARNING: This error basically means that we're implementing the grant type we expect to be used, but
    // the server disagrees. For instance, we may implement the authorization_code grant properly,
    // but the server might not recognize our application as allowed to use the authorization_code
    // grant type. Thus it returns an unsupported_grant_type error.
    UnsupportedGrantType("unsupported_grant_type", 6)
    ;

    companion object {
        fun fromErrorName(errorName: String?): OAuthErrorType {
            // Only the input is lowercased, so every errorName must stay lowercase; null or
            // unrecognised names give Unknown.
            return errorNameToErrorType[errorName?.lowercase()] ?: Unknown
        }

        /**
         * Built on first lookup; errorName values must be unique, since associateBy keeps only the
         * last entry per key.
         */
        private val errorNameToErrorType: Map<String, OAuthErrorType> by lazy {
            OAuthErrorType.values().associateBy { it.errorName }
        }
    }
}
