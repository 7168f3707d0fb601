package com.zenvevel.common.widget.multiview

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import com.zenvevel.common.R
import com.zenvevel.common.util.GlideUtil
import com.zenvevel.common.util.PicSelUtil

/**
 * A row of pictures (URLs or local paths). With a request code (app:photoRequestCode) it also
 * picks: its last cell opens the system picker under that code, and the activity hands the result
 * back through onActivityResult; the newest app:photoMaxCount pictures are kept. Without a request
 * code it only shows.
 */
class PhotoPicker @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val data = mutableListOf<String>()
    private val requestCode: Int
    private val maxCount: Int

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, R.styleable.PhotoPicker)
        requestCode = a.getInt(R.styleable.PhotoPicker_photoRequestCode, 0)
        maxCount = a.getInt(R.styleable.PhotoPicker_photoMaxCount, 9)
        a.recycle()
        show()
    }

    fun setNewData(list: List<String>) {
        data.clear()
        data.addAll(list)
        show()
    }

    /** The pictures shown: URLs of stored ones and local paths of newly picked ones. */
    fun getPictures(): List<String> = data.toList()

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        PicSelUtil.parseIntent(requestCode, resultCode, data, this.requestCode)?.let {
            this.data.addAll(it)
            while (this.data.size > maxCount) this.data.removeAt(0)
            show()
        }
    }

    private fun show() {
        removeAllViews()
        val size = (80 * resources.displayMetrics.density).toInt()
        data.forEach {
            addView(ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                GlideUtil.display(context, it, this, R.mipmap.img_personal_mine)
            }, LayoutParams(size, size).apply { marginEnd = size / 8 })
        }
        if (requestCode != 0) {
            addView(ImageView(context).apply {
                setImageResource(android.R.drawable.ic_input_add)
                setOnClickListener { PicSelUtil.selPicture(activity(), maxCount, requestCode) }
            }, LayoutParams(size, size))
        }
    }

    private fun activity(): Activity {
        var c = context
        while (c !is Activity) c = (c as ContextWrapper).baseContext
        return c
    }
}
