package com.zenvevel.common.util

import android.app.Activity
import android.content.Intent

/**
 * Picking pictures with the system's picker.
 */
object PicSelUtil {

    private const val REQUEST_PICTURE = 0x1101

    fun selPicture(activity: Activity, max: Int, requestCode: Int = REQUEST_PICTURE) {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, max > 1)
        activity.startActivityForResult(intent, requestCode)
    }

    /** The picked pictures (file paths, or content URIs), or null when this is not a pick's result. */
    fun parseIntent(requestCode: Int, resultCode: Int, data: Intent?, expected: Int = REQUEST_PICTURE): List<String>? {
        if (requestCode != expected || resultCode != Activity.RESULT_OK || data == null) return null
        val uris = data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } } ?: listOfNotNull(data.data)
        return uris.map { if (it.scheme == "file") it.path!! else it.toString() }.takeIf { it.isNotEmpty() }
    }
}
