/*
 * Data for the play screen. The video list of a course and the URL of one video come from
 * VideoService and are posted to videosList and video. The collection and history are lists of
 * ItemData kept in Paper under COLLECTION and HISTORY. Each list holds copies of courses found by
 * pid among the constant item lists, newest first, with at most one entry per pid.
 */
package com.example.administrator.excelthetutorial.ui.play

import androidx.lifecycle.MutableLiveData
import com.example.administrator.excelthetutorial.api.VideoService
import com.example.administrator.excelthetutorial.base.BaseViewModel
import com.example.administrator.excelthetutorial.constant.COLLECTION
import com.example.administrator.excelthetutorial.constant.HISTORY
import com.example.administrator.excelthetutorial.constant.advaItems
import com.example.administrator.excelthetutorial.constant.allItems
import com.example.administrator.excelthetutorial.constant.courseItems
import com.example.administrator.excelthetutorial.constant.masterItems
import com.example.administrator.excelthetutorial.constant.pptItems
import com.example.administrator.excelthetutorial.constant.professionItems
import com.example.administrator.excelthetutorial.entity.ItemData
import com.example.administrator.excelthetutorial.entity.VideoData
import com.example.administrator.excelthetutorial.entity.VideoListData
import io.paperdb.Paper
import kotlinx.coroutines.launch

class PlayViewModel(private val videoService: VideoService) : BaseViewModel() {

    val videosList by lazy { MutableLiveData<List<VideoListData.VideoDetail>>() }
    val video by lazy { MutableLiveData<VideoData>() }

    fun obtainVideoList(pid: String) = launch(handler) {
        // Only data is posted; the reply's code and msg are dropped.
        videosList.postValue(videoService.getVideoList(pid).data)
    }

    /**
     * The posted VideoData's data is the video URL.
     */
    fun obtainVideoDetail(vid: String) = launch(handler) {
        video.postValue(videoService.getVideoUrl(vid))
    }

    fun collection(isCollect: Boolean, pid: String) = launch(handler) {
        // A list never written before reads as a new empty one.
        val list = Paper.book().read(COLLECTION, ArrayList<ItemData>())
        list.removeAll { it.pid == pid }
        if (isCollect) {
            // Collecting a pid that no constant list contains returns before the write, so the
            // stored list is left unchanged; uncollecting always writes the list without that pid.
            list.add(0, findItem(pid) ?: return@launch)
        }
        Paper.book().write(COLLECTION, list)
    }

    /**
     * The course moves to the front of the history list.
     */
    fun history(pid: String) = launch(handler) {
        // Example: history for pid "a" on a stored list [b, a] becomes [a, b]; an unknown pid
        // leaves the list as it was.
        val item = findItem(pid) ?: return@launch
        val list = Paper.book().read(HISTORY, ArrayList<ItemData>())
        list.removeAll { it.pid == pid }
        list.add(0, item)
        Paper.book().write(HISTORY, list)
    }

    // The lists with their own pictures come before allItems.
    private fun findItem(pid: String) =
        (courseItems + pptItems + professionItems + masterItems + advaItems + allItems)
            .firstOrNull { it.pid == pid }?.copy()
}
