package com.valsarix.slack.model

/** Posted on EventBus when the player closes. */
class PlayEvent
