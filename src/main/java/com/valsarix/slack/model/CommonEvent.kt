/*
 * A class with no fields or methods, so only its type carries meaning.
 */
package com.valsarix.slack.model

class CommonEvent
