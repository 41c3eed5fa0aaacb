/*
 * Shows the goods amounts in a horizontal list, lets the user pick one item and one of two payment
 * channels, and passes both choices to the view model's pay call. initialView builds the adapter
 * and click listeners, then asks the view model for goods. The result arrives through
 * goodsLiveData, observed in initialSubscribe, and updateGoods fills the list. updateGoods reads
 * the lateinit adapter, so initialView must have run before goods arrive. The item clicks and
 * channel buttons write goodsId and payChannel, which the pay button reads.
 */
package com.example.administrator.excelthetutorial.sub.ui.pay

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.administrator.excelthetutorial.BR
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.example.administrator.excelthetutorial.recycler.RecyclerAdapter
import com.example.administrator.excelthetutorial.recycler.SpacesItemDecoration
import com.example.administrator.excelthetutorial.recycler.deployAdapter
import com.example.administrator.excelthetutorial.sub.eneity.AmountData
import org.koin.androidx.viewmodel.ext.android.viewModel

class PayFragment : BaseFragment() {
    private val viewModel: PayViewModel by viewModel()
    private lateinit var adapter: RecyclerAdapter<AmountData>
    override fun getLayout(): Int {
        return R.layout.fragment_pay
    }

    /**
     * Payment channel sent to pay(). The weixinWayImage tap sets 1 and the aliWayImage tap sets 2,
     * so 1 matches the WeChat option that a new view shows selected.
     */
    private var payChannel = 1
    /**
     * Defaults to 1 until goods load or an item is clicked; updateGoods and item clicks overwrite
     * it with the chosen item's goods_id.
     */
    var goodsId = 1
    override fun initialView() {
        // The field outlives the view, so a rebuilt view starts from channel 1 again, whatever an
        // earlier view chose.
        payChannel = 1
        adapter =
            requireView().findViewById<RecyclerView>(R.id.recyclerView)
                .deployAdapter<AmountData>(R.layout.item_pay_fragment, BR.amountItem) {
                    // Adds a horizontal spacing decoration of 16 to the same RecyclerView the
                    // adapter is attached to.
                    requireView().findViewById<RecyclerView>(R.id.recyclerView)
                        .addItemDecoration(SpacesItemDecoration(16, RecyclerView.HORIZONTAL))
                    layoutManger =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    // Both branches set visibility because holders are reused: without the GONE
                    // branch, a holder that once showed position 0 would keep actionText visible.
                    onConvert { holder, _, position ->
                        if (position == 0) {
                            holder.convertView.findViewById<TextView>(R.id.actionText).visibility = View.VISIBLE
                        } else {
                            holder.convertView.findViewById<TextView>(R.id.actionText).visibility = View.GONE
                        }
                        // Only positions 0 to 2 get a tag image here. Later positions show none.
                        when (position) {
                            0 -> {
                                holder.convertView.findViewById<ImageView>(R.id.tagImageView)
                                    .setImageResource(R.drawable.huiyuan_icon_goumai1)
                            }
                            1 -> {
                                holder.convertView.findViewById<ImageView>(R.id.tagImageView)
                                    .setImageResource(R.drawable.huiyuan_icon_goumai2)
                            }
                            2 -> {
                                holder.convertView.findViewById<ImageView>(R.id.tagImageView)
                                    .setImageResource(R.drawable.huiyuan_icon_goumai3)
                            }
                            else -> {
                                // Clears any image left by a reused holder that earlier showed
                                // positions 0 to 2.
                                holder.convertView.findViewById<ImageView>(R.id.tagImageView)
                                    .setImageDrawable(null)
                            }
                        }
                    }
                    onItemClick { _, data, position ->
                        goodsId = data.goods_id
                        // Keeps a single selection: each item's selected flag becomes true only at
                        // the clicked index. For example, clicking position 2 of four items gives
                        // false, false, true, false.
                        adapter.dataList.forEachIndexed { index, _ -> adapter.dataList[index].selected = index == position }
                        // Redraws every row, since up to two items changed their selected flag.
                        adapter.notifyDataSetChanged()
                        requireView().findViewById<TextView>(R.id.amountText).run {
                            // The price shows as the yuan sign followed by the item's amount.
                            text = "￥"+data.amount
                        }
                    }
                }

        // The two channel listeners mirror each other: each sets payChannel and swaps the sel and
        // nor images, so the tapped option looks chosen and the other does not.
        requireView().findViewById<ImageView>(R.id.aliWayImage).setOnClickListener {
            payChannel = 2
            requireView().findViewById<ImageView>(R.id.aliWayImage)
                .setImageResource(R.drawable.ic_zhifusel_sel)
            requireView().findViewById<ImageView>(R.id.weixinWayImage)
                .setImageResource(R.drawable.ic_zhifusel_nor)
        }
        requireView().findViewById<ImageView>(R.id.weixinWayImage).setOnClickListener {
            payChannel = 1
            requireView().findViewById<ImageView>(R.id.aliWayImage)
                .setImageResource(R.drawable.ic_zhifusel_nor)
            requireView().findViewById<ImageView>(R.id.weixinWayImage)
                .setImageResource(R.drawable.ic_zhifusel_sel)
        }
        requireView().findViewById<Button>(R.id.payButton).setOnClickListener {
            // Sends whatever payChannel and goodsId hold at tap time, so they come from the last
            // channel tap and item choice.
            viewModel.pay(payChannel, goodsId, activity)
        }
        requireView().findViewById<TextView>(R.id.noticeText).setOnClickListener {
            findNavController().navigate(R.id.action_payFragment_to_noticeFragment)
        }
        // The goods list comes back through goodsLiveData, not as a return value.
        viewModel.getGoods()
    }

    override fun initialSubscribe() {
        // Messages are shown through the base class toast helper, while dialog texts are shown as
        // a short Toast directly.
        viewModel.messageLiveData.observe(viewLifecycleOwner, Observer {
            toast(it)
        })
        viewModel.goodsLiveData.observe(viewLifecycleOwner, Observer {
            updateGoods(it)
        })
        viewModel.dialogLiveData.observe(viewLifecycleOwner, Observer {
            Toast.makeText(context, it, Toast.LENGTH_SHORT).show()
        })
    }


    /**
     * Replaces the whole list and preselects the first item, showing its price; it is what pay orders.
     */
    private fun updateGoods(amounts: List<AmountData>) {
        adapter.dataList.clear()
        adapter.dataList.addAll(amounts)
        // For an empty result nothing below runs, so goodsId and the price text keep their earlier
        // values.
        if (adapter.dataList.isNotEmpty()) {
            // Only the first item is set true here; the others keep whatever selected value they
            // arrived with.
            adapter.dataList.first().selected = true
            goodsId = adapter.dataList.first().goods_id
            adapter.notifyDataSetChanged()
            requireView().findViewById<TextView>(R.id.amountText).run {
                text = "￥"+adapter.dataList.first().amount
            }
        }

    }
}
