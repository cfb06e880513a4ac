/*
 * Caches lyrics on disk as one .lrc file per video ID. saveLyric writes the file unless it exists
 * and override is false, and getLocalLyricFile reads it back as an RxJava Maybe. Both resolve
 * paths through getLrcFile.
 */
package com.project.gugu.music.utils

import android.util.Log
import com.project.gugu.music.app.MyApplication
import com.project.gugu.music.mvvm.data.manager.StorageManager
import io.reactivex.Maybe
import java.io.File
import java.io.IOException
import org.apache.commons.io.FileUtils

class LyricUtil {
    companion object {

        private fun getLrcFile(videoId: String): File {
            return File(StorageManager.getLrcDir(MyApplication.getAppContext()),videoId+".lrc")
        }

        private fun writeLrcToLoc(videoId: String, lrcContent: String) {
            try {
                // Write failures are only printed, so callers never see them.
                FileUtils.write(getLrcFile(videoId), lrcContent)
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }

        private fun isLrcFileExist(videoId: String): Boolean {
            return getLrcFile(videoId).exists()
        }

        //读文件是一个IO耗时操作，Rx生成异步方法
        fun getLocalLyricFile(videoId: String): Maybe<String> {
            // defer delays the file check and read until subscription, so they run on the
            // subscriber's scheduler. A missing file signals an error with no message.
            return Maybe.defer {
                val lrcFile = getLrcFile(videoId)
                if (lrcFile.exists()) {
                    val lrcContent = FileUtils.readFileToString(lrcFile)
                    if (lrcContent != null) {
                        return@defer Maybe.just(lrcContent)
                    }
                }
                Maybe.error(Throwable())
            }
        }

        @JvmOverloads
        fun saveLyric(lyric: String?, videoId: String, override:Boolean = false) {
            if (lyric == null)
                return

            if (isLrcFileExist(videoId) && !override)
                return

            writeLrcToLoc(videoId,lyric)

            Log.d("LyricUtil","保存歌词："+videoId+".lyric")
        }

    }
}
