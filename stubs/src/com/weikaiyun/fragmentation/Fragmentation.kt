// Stand-in for the Fragmentation library (not served by any registry here): default fragment animations.
package com.weikaiyun.fragmentation

object Fragmentation {
    var animations = IntArray(4)
        private set

    @JvmStatic
    fun builder() = Builder()

    class Builder {
        private var anims = IntArray(4)

        fun animation(enter: Int, popExit: Int, popEnter: Int, exit: Int) = apply { anims = intArrayOf(enter, popExit, popEnter, exit) }

        fun install() = apply { animations = anims }
    }
}
