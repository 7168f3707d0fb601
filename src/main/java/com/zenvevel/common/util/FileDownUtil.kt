package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.base.CommonApi
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * Downloads a file URL into FileUtil's folder, telling the listener its progress on the main thread.
 */
object FileDownUtil {

    fun startTask(context: Context, url: String, listener: DownListener) {
        val target = File(FileUtil.getFilePathByUrl(context, url)!!)
        listener.downStartPre()
        CommonRequestUtils.getRepositoryManager(context).obtainRetrofitService(CommonApi::class.java)
            .downFile(url)
            .subscribeOn(Schedulers.io())
            .flatMap { body ->
                // Emits the progress as (bytes so far, all bytes), then the file.
                Flowable.create<Any>({ emitter ->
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
                                if (all > 0) emitter.onNext(longArrayOf(current, all))
                            }
                        }
                    }
                    part.renameTo(target)
                    emitter.onNext(target)
                    emitter.onComplete()
                }, BackpressureStrategy.BUFFER)
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (it is LongArray) listener.downProgress(it[0].toFloat() / it[1], it[0], it[1]) else listener.downComplete(it as File)
            }, { listener.downError() })
    }

    interface DownListener {
        fun downStartPre()
        fun downProgress(progress: Float, curSize: Long, allSize: Long)
        fun downComplete(file: File)
        fun downError()
    }
}
