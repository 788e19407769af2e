/*
 * Reads login and VIP state from the mmkv keys "token" and "user", and turns a folder's entries
 * into Music items tagged with the caller's type.
 */
package com.eltenex.bookplate

import com.example.commonlib.isNotNull
import com.example.commonlib.mmkv
import com.eltenex.bookplate.ui.dialog.entity.Music
import com.eltenex.bookplate.ui.dialog.entity.User
import java.io.File

/**
 * app模块工具类控制
 */

fun isVip(): Boolean {
    // No stored user means not VIP, and any isVip value other than 0 means VIP.
    mmkv().decodeParcelable("user", User::class.java)?.let { user ->
        return user.isVip != 0
    }
    return false
}

/**
 * 判断是否登录
 */
fun isLogin(): Boolean {
    if (mmkv().decodeString("token").isNotNull()) {
        return true
    }
    return false
}



fun getAllDataFileName(folderPath: String, type: Int): ArrayList<Music> {
    val files = ArrayList<Music>()
    val root = File(folderPath)
    // listFiles gives null when the path is not a readable directory, so the result is an empty
    // list.
    val fileNames: Array<out File> = root.listFiles() ?: emptyArray()
    for (item in fileNames) {
        files.add(Music(item.path, type))
    }
    return files
}
