package com.valsarix.slack.widget

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.caverock.androidsvg.SVG

/** An ImageView that shows an SVG from the app's assets. */
class SvgImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    /** The path last handed to loadSvg, e.g. "assets/zan.svg". */
    var svgPath: String? = null
        private set

    fun loadSvg(path: String) {
        val svg = SVG.getFromAsset(context.assets, path.removePrefix("assets/"))
        // PictureDrawable is not drawn by hardware layers.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        setImageDrawable(PictureDrawable(svg.renderToPicture()))
        svgPath = path
    }
}
