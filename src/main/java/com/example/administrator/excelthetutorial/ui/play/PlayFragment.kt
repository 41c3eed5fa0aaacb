/*
 * Shows one course's video player screen, keyed by the "pid" argument, which drives loading the
 * video list, the collect state and a history record through PlayViewModel. When videosList emits,
 * the horizontal episode list is filled and the first episode is selected. Selecting an episode
 * asks the model for its detail, and the video LiveData then sets up and starts the JzvdStd
 * player. oldVideo tracks the highlighted row so that only two rows are redrawn per switch, and
 * playback is released on pause.
 */
package com.example.administrator.excelthetutorial.ui.play

import android.graphics.Color
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.jzvd.Jzvd
import cn.jzvd.JzvdStd
import com.example.administrator.excelthetutorial.BR
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.constant.allClassImages
import com.example.administrator.excelthetutorial.constant.allItems
import com.example.administrator.excelthetutorial.entity.ItemData
import com.example.administrator.excelthetutorial.entity.VideoListData
import com.example.administrator.excelthetutorial.recycler.RecyclerAdapter
import com.example.administrator.excelthetutorial.recycler.SpacesItemDecoration
import com.example.administrator.excelthetutorial.recycler.deployAdapter
import io.paperdb.Paper
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PlayFragment : BaseFragment() {

    private val model: PlayViewModel by viewModel()

    /**
     * Mirrors the collect button; initialCollect sets it true when the stored "collection" list
     * holds this pid, and each click flips it.
     */
    private var isCollect = false

    private var isLike = false

    /**
     * Index in videoAdapter.dataList of the highlighted episode; starts at 0, matching the first
     * row.
     */
    private var oldVideo: Int = 0

    override fun getLayout() = R.layout.fragment_play

    override fun initialView() {
        // A missing argument becomes an empty string, which is still passed to the model calls
        // below.
        val pid = arguments?.getString("pid")?:""
        model.obtainVideoList(pid)
        requireView().findViewById<RecyclerView>(R.id.videoRecyclerView).addItemDecoration(SpacesItemDecoration(30, RecyclerView.HORIZONTAL))
        // initialVideoList and initialVideoPlay read this lateinit field, so it must be set before
        // any videosList emission reaches them.
        videoAdapter = requireView().findViewById<RecyclerView>(R.id.videoRecyclerView).deployAdapter(R.layout.item_video,BR.videoItem){
            setLayoutManger(LinearLayoutManager(context, RecyclerView.HORIZONTAL, false))
            // Position 0 is gated by checkComment and every other position by checkVip; playback
            // only starts from inside their callbacks.
            onItemClick {_, videoItem, i ->
                if (i == 0) {
                    checkComment { initialVideoPlay(i, videoItem) }
                } else {
                    checkVip { initialVideoPlay(i, videoItem) }
                }
            }
        }

        requireView().findViewById<TextView>(R.id.collectTextView).setOnClickListener {
            // The state is flipped first so that the icon, the colour and the value sent to
            // model.collection all agree.
            isCollect = !isCollect
            if (isCollect) {
                setDrawableTop(requireView().findViewById<TextView>(R.id.collectTextView), R.drawable.ic_shoucang_sel)
                requireView().findViewById<TextView>(R.id.collectTextView).setTextColor(Color.parseColor("#FF4D4C"))
            } else {
                setDrawableTop(requireView().findViewById<TextView>(R.id.collectTextView), R.drawable.ic_shoucang_normal)
                requireView().findViewById<TextView>(R.id.collectTextView).setTextColor(Color.parseColor("#CACACA"))
            }

            model.collection(isCollect, pid)

        }

        requireView().findViewById<RecyclerView>(R.id.recommendRecyclerView).deployAdapter(R.layout.item_class_vertical, BR.itemData) {
            setLayoutManger(StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL))
            // Picks four random entries, so subList(0, 4) needs allItems to hold at least four;
            // map writes resId onto those shared objects in place.
            setDataList(allItems.shuffled().subList(0, 4).map {
                it.resId = allClassImages.random()
                it
            }.toMutableList())
            onItemClick {_, it, _ ->
                checkVip {
                    // Navigates to this same destination with the tapped item's pid, opening a
                    // fresh player for it.
                    findNavController().navigate(R.id.action_playFragment_self, bundleOf("pid" to it.pid))
                }
            }
        }

        initialCollect(pid)

        model.history(pid)
    }

    override fun initialSubscribe() {
        model.videosList.observe(viewLifecycleOwner, Observer {
            // Empty lists are skipped because initialVideoList calls first(), which throws on an
            // empty list.
            if (it.isNotEmpty()){
                initialVideoList(it)
            }
        })
        model.video.observe(viewLifecycleOwner, Observer { data ->
            requireView().findViewById<JzvdStd>(R.id.jzvdStd).setUp(data.data, "")
            requireView().findViewById<JzvdStd>(R.id.jzvdStd).startVideo()
        })
    }

    private lateinit var videoAdapter: RecyclerAdapter<VideoItem>

    private fun initialVideoList(videos: List<VideoListData.VideoDetail>) {
        // Example: the third video with a blank desc and the title "Pivot" becomes VideoItem("3",
        // "Pivot", ...); only row 0 starts white.
        val videoList = videos.mapIndexed { index, it ->
            VideoItem("${index + 1}", it.desc.ifBlank { it.title.ifBlank {"Excel教程"} },
                "13.1万人学习", if (index == 0) "#ffffff" else "#D8D8D8",
                it.vid)
        }
        // The adapter's list is replaced in place and fully redrawn, and then the first episode
        // auto-plays.
        videoAdapter.dataList.clear()
        videoAdapter.dataList.addAll(videoList)
        videoAdapter.notifyDataSetChanged()

        initialVideoPlay(0, videoList.first())
    }

    internal fun initialVideoPlay(position: Int, videoItem: VideoItem) {
        model.obtainVideoDetail(videoItem.vid)
        requireView().findViewById<TextView>(R.id.titleTextView).text = videoItem.title
        requireView().findViewById<TextView>(R.id.subTitleTextView).text = videoItem.subTitle

        // Greying the old row before colouring the new one means that re-selecting the current row
        // leaves it green. Example: moving from 0 to 2 greys row 0, greens row 2, and sets
        // oldVideo to 2.
        videoAdapter.dataList[oldVideo].textColor = "#D8D8D8"
        videoAdapter.dataList[position].textColor = "#1D603B"

        videoAdapter.notifyItemChanged(position)
        videoAdapter.notifyItemChanged(oldVideo)
        oldVideo = position
    }

    /**
     * Runs in lifecycleScope. A null list, or no entry matching this pid, leaves the default
     * uncollected state.
     */
    private fun initialCollect(pid: String) = lifecycleScope.launch {
        // 收藏记录
        val collecteList: MutableList<ItemData>? =
            Paper.book().read<MutableList<ItemData>>("collection")
        if (collecteList != null){
            val item = collecteList.firstOrNull {
                it.pid == pid
            }
            if (item != null){
                setDrawableTop(requireView().findViewById<TextView>(R.id.collectTextView), R.drawable.icon_sel_shoucang)
                isCollect = true
            }
        }
    }

    private fun setDrawableTop(textView: TextView, image: Int) {
        resources.getDrawable(image, null).apply {
            // setCompoundDrawablesRelative draws nothing without bounds, so the drawable's minimum
            // size is used.
            setBounds(0, 0, minimumWidth, minimumHeight)
            textView.setCompoundDrawablesRelative(null, this, null, null)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops every Jzvd player so that playback does not continue while the fragment is paused.
        Jzvd.releaseAllVideos()
    }
}
