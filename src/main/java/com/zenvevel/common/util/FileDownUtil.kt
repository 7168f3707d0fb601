package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.base.CommonApi
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Downloads a file URL into FileUtil's folder, telling the listener its progress on the main thread.
 */
object FileDownUtil {

    fun startTask(context: Context, url: String, listener: DownListener) {
        val target = File(FileUtil.getFilePathByUrl(context, url)!!)
        val main = AndroidSchedulers.mainThread()
        listener.downStartPre()
        CommonRequestUtils.getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java)
            .downFile(url)
            .subscribeOn(Schedulers.io())
            .map { body ->
                target.parentFile?.mkdirs()
                val part = File(target.path + ".part")
                val all = body.contentLength()
                var current = 0L
                body.byteStream().use { input ->
                    part.outputStream().use { output ->
                        val buffer = ByteArray(8192)
                        while (true) {
                            val read = input.read(buffer)
                            if (read < 0) break
                            output.write(buffer, 0, read)
                            current += read
                            val done = current
                            if (all > 0) main.scheduleDirect { listener.downProgress(done.toFloat() / all, done, all) }
                        }
                    }
                }
                part.renameTo(target)
                target
            }
            .observeOn(main)
            .subscribe({ listener.downComplete(it) }, { listener.downError() })
    }

    interface DownListener {
        fun downStartPre()
        fun downProgress(progress: Float, curSize: Long, allSize: Long)
        fun downComplete(file: File)
        fun downError()
    }
}
