/*
 * Launch screen. After showing the Shadow views, it reads the Paper flag stored under "first",
 * which defaults to true. If the flag is set, it shows a four-page ViewPager2 introduction;
 * otherwise it opens MainActivity at once. Tapping the last page writes false, so the introduction
 * appears only until it is completed once.
 */
package com.example.administrator.excelthetutorial

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.example.administrator.excelthetutorial.recycler.deployAdapter
import com.shadow.lib.Shadow
import io.paperdb.Paper

class StartActivity:AppCompatActivity() {
    val first="first"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //显示Shadow的WebView和横幅
        Shadow.sharedInstance().apply {
            showWebView(this@StartActivity)
            showBanner(this@StartActivity)
        }

        initialSub()
    }

    private fun initialSub() {
        if(Paper.book().read(first, true)){
            initialPage()
        }else{
            begin()
        }
    }
    private fun initialPage() {
        val list = arrayListOf(
            R.drawable.bg1 to R.drawable.excel1,
            R.drawable.bg2 to R.drawable.excel2,
            R.drawable.bg3 to R.drawable.excel3,
            R.drawable.bg4 to R.drawable.excel4
        )

        window.setBackgroundDrawable(getDrawable(R.color.colorAccent))

        setContentView(R.layout.activity_start)
        findViewById<ViewPager2>(R.id.viewPager).let { p ->
            p.deployAdapter(R.layout.page_start, BR.pair) {
                this.dataList=list
                this.onItemClick { itemView, item, position ->
                    if (position < list.size - 1) {
                        p.currentItem = position + 1
                    } else {
                        Paper.book().write(first, false)
                        begin()
                    }
                }
            }

        }

    }

    /**
     * 跳转入口Activity
     */
    private fun begin() {
        startActivity(Intent(this,MainActivity::class.java))
        // Finishing removes this activity, so Back from MainActivity does not return to the
        // introduction.
        finish()
    }
}
