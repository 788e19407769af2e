/*
 * Wraps one Android MediaPlayer, created at construction with a music content type, for playing
 * audio files. Callers register callbacks through listener, then load a file with setDataSource or
 * setDataSourcePlay, which prepare asynchronously and report the audio session id and path when
 * ready. play toggles between pause and start and fires the matching callback.
 */
package com.eltenex.bookplate.utils

import android.media.AudioAttributes
import android.media.MediaPlayer
import android.view.Surface
import com.example.commonlib.logd
import com.example.commonlib.toast
import java.io.File
import java.io.IOException

class MediaPlayerUtil {
    private var mediaPlayer: MediaPlayer? = null
    private var startListener: (() -> Unit)? = null
    private var pauseListener: (() -> Unit)? = null
    /**
     * Receives the audio session id and file path once preparation finishes.
     */
    private var preparedListener: ((Int, String) -> Unit)? = null

    init {
        initMedia()
    }

    private fun initMedia() {
        mediaPlayer = MediaPlayer().apply {
            //设置内容类型为音乐
            setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build()
            )
        }
    }

    //准备媒体
    @Throws(IOException::class)
    fun setDataSource(path: String) {
        val file = File(path)
        // A missing file only logs and toasts; the player is untouched and no prepared callback
        // fires.
        if (!file.exists()) {
            logd(path)
            toast("歌曲文件获取失败")
            return
        }
        logd(path)
        mediaPlayer?.apply {
            setDataSource(path)
            prepareAsync()
            // The prepared listener is attached after prepareAsync, and the prepared callback runs
            // once preparation completes.
            setOnPreparedListener {
                preparedListener?.invoke(audioSessionId, path)
            }
        }
    }

    @Throws(IOException::class)
    fun setDataSourcePlay(path: String) {
        val file = File(path)
        if (!file.exists()) {
            logd(path)
            toast("歌曲文件获取失败-play")
            return
        }
        logd(path)
        mediaPlayer?.apply {
            setDataSource(path)
            prepareAsync()
            setOnPreparedListener {
                preparedListener?.invoke(audioSessionId, path)
                // A freshly prepared player is not playing, so play starts it and fires
                // startListener.
                play()
            }
        }
    }

    //播放监听
    fun listener(
        startListener: (() -> Unit)? = null,
        pauseListener: (() -> Unit)? = null,
        preparedListener: ((Int, String) -> Unit)? = null,
    ) {
        // Each call replaces all three callbacks, and any argument left out clears that callback
        // to null.
        this.startListener = startListener
        this.pauseListener = pauseListener
        this.preparedListener = preparedListener
    }

    //设置速度
    fun setSpeed(speed: Float) {
        mediaPlayer?.apply {
            // Reads the current params, changes the speed (for example 1.5f), then writes them
            // back so the change takes effect.
            val playbackParams = playbackParams
            playbackParams.setSpeed(speed)
            this.playbackParams = playbackParams
        }
    }

    //重置
    fun reset() = mediaPlayer?.reset()

    fun isPlaying(): Boolean = mediaPlayer!!.isPlaying

    fun pause() {
        mediaPlayer!!.pause()
    }

    fun start() {
        mediaPlayer!!.start()
    }

    //播放控制
    fun play() {
        // The player's current state decides the branch, so each call flips between playing and
        // paused.
        if (isPlaying()) {
            pause()
            pauseListener?.invoke()
        } else {
            start()
            startListener?.invoke()
        }
    }

    //关联播放屏幕
    fun setSurface(surface: Surface) = mediaPlayer?.setSurface(surface)

    //当前播放音频时长
    fun duration() = mediaPlayer!!.duration

    //当前播放到的位置
    fun curPosition() = mediaPlayer!!.currentPosition

    //播放进度
    fun seekTo(msec: Int) = mediaPlayer?.seekTo(msec)

    //释放对象
    fun destroy() {
        // The player is stopped and then released; initMedia runs only from init, so no new player
        // is made afterwards.
        mediaPlayer?.apply {
            stop()
            release()
        }
    }
}
