/*
 * An id paired with a functionName string, both non-null.
 */
package com.valsarix.slack.http.data.entity

data class FunctionEntity(val id: String, val functionName: String)
