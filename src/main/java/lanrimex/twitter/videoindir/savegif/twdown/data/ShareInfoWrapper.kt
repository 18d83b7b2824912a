/*
 * Adapts an InsTask to the ShareInfo interface so its downloaded results can be shared. The MIME
 * type follows the task's media URL. The URI list is filled only once the task's state is
 * COMPLETED. The constructor flags pass through unchanged to the package, chooser and content
 * getters.
 */
package lanrimex.twitter.videoindir.savegif.twdown.data

import android.net.Uri
import download.TaskModel
import mediatype.MediaTypes
import share.ShareInfo
import state.TaskState
import task.InsTask
import lanrimex.twitter.videoindir.savegif.twdown.App

class ShareInfoWrapper(
    private val insTask: InsTask,
    private val platformAppPackage: String = "",
    private val createChooser: Boolean = true,
    private val multiFileEnable: Boolean = true,
    private val content: String = ""
) : ShareInfo {

    /**
     * 获取平台应用包名
     */
    override fun getPlatformAppPackage() = platformAppPackage

    /**
     * 获取文件类型
     */
    override fun getType(): String {
        // 根据实例中的信息判断分享的文件是视频还是图片
        return if (MediaTypes.isVideo(insTask.info.mediaUrl.orEmpty())) "video/*" else "image/*"
    }

    /**
     * 获取 URI 列表
     */
    override fun getUriList(): List<Uri> {
        // Result entries with a null or empty uriString are skipped; with multiFileEnable false
        // the first usable URI returns at once, so three results yield one URI.
        val uriList = mutableListOf<Uri>()
        // 当任务状态为已完成时，收集结果 URI
        if (TaskState.getState(insTask) == TaskModel.TaskStatus.COMPLETED) {
            // App.app must be set before this runs.
            val context = App.app!!
            // 获取任务的相关信息
            insTask.getTaskInfo(context)
            insTask.results.forEach { resultInfo ->
                if (resultInfo.uriString != null && resultInfo.uriString!!.isNotEmpty()) {
                    uriList.add(Uri.parse(resultInfo.uriString!!))
                    if (uriList.isNotEmpty() && !multiFileEnable) {
                        return uriList
                    }
                }
            }
        }
        return uriList
    }

    /**
     * 获取 FileProvider 的 authority
     */
    override fun getFileProvider(): String {
        return "lanrimex.twitter.videoindir.savegif.twdown.fileProvider"
    }

    /**
     * 是否创建选择器
     */
    override fun createChooser() = createChooser

    /**
     * 获取内容描述
     */
    override fun getContent() = content

}
