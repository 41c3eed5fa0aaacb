/*
 * Holds the app's fixed content as top-level lists: course entries built from ItemData, drawable
 * resource IDs for image rows, and article cards built from ExploreItem. Nothing here loads data
 * at run time. Every list is filled from literal values when the file's properties are first
 * initialized, and every reader shares the same instances. randomPeo supplies the count strings
 * for most explore cards, so those numbers are drawn once at initialization and stay fixed until
 * the process restarts. Several titles, together with their fourth ItemData argument, appear in
 * more than one list, so editing one entry does not update its copies elsewhere.
 */
package com.example.administrator.excelthetutorial.constant

import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.entity.ItemData
import com.example.administrator.excelthetutorial.ui.explore.ExploreItem
import kotlin.random.Random

/**
 * Sixteen entries, each with an empty second argument and 0 as the third. The other ItemData lists
 * pass a drawable ID in that position, so code reading the third value gets 0 instead of a
 * resource for these entries. The list is typed as ArrayList, so an add or remove by any caller
 * changes what every other reader sees.
 */
val allItems: ArrayList<ItemData> = arrayListOf(
    ItemData("Excel达人轻松修炼专题", "", 0, "iqy_a_19rrhapi65"),
    ItemData("Excel2013从入门到精通 实用技巧 函数公式 透视表", "", 0, "iqy_a_19rrh10nc5"),
    ItemData("《Excel技巧大全》超全面办公必备技巧", "", 0, "iqy_a_19rrhrhbnt"),
    ItemData("Excel小白脱白免费视频教程", "", 0, "iqy_a_19rrh907e1"),
    ItemData("Excel 技巧大全", "", 0, "iqy_a_19rrgief3h"),
    ItemData("财务会计数据处理Excel函数与公式", "", 0, "iqy_a_19rrht2v81"),
    ItemData("财务会计必备EXCEL超全秘籍技巧", "", 0, "iqy_a_19rrhseq31"),
    ItemData("Excel VBA教程视频", "", 0, "iqy_a_19rrh9sf6h"),
    ItemData("冯注龙的零基础Excel教程", "", 0, "iqy_a_19rrh752bx"),
    ItemData("Excel函数篇", "", 0, "iqy_playlist402150302"),
    ItemData("Excel基础篇", "", 0, "iqy_playlist402364602"),
    ItemData("EXCEL数据透视表与财务数据分类汇总", "", 0, "iqy_a_19rrhasvwp"),
    ItemData("Excel教程", "", 0, "iqy_a_19rrh9sgjl"),
    ItemData("excel表格的基本操作教程视频", "", 0, "iqy_playlist398060902"),
    ItemData("松哥 精通Excel2016基础篇", "", 0, "iqy_a_19rrhs2me5"),
    ItemData("Excel逆袭系列", "", 0, "iqy_a_19rrifu7bs")
)

/**
 * Eight drawable IDs stored as plain Ints. The first four are the pic images; the last four are
 * jingxuan_pic5 to jingxuan_pic8, which courseItems also uses. Any index into this list must stay
 * in 0..7.
 */
val allClassImages: ArrayList<Int> = arrayListOf(
    R.drawable.pic1,
    R.drawable.pic2,
    R.drawable.pic3,
    R.drawable.pic4,
    R.drawable.jingxuan_pic5,
    R.drawable.jingxuan_pic6,
    R.drawable.jingxuan_pic7,
    R.drawable.jingxuan_pic8
)

/**
 * Six drawable IDs in a fixed order. A caller mapping a position to an image depends on that
 * order, so inserting an entry shifts every later index by one.
 */
val typeImages: ArrayList<Int> = arrayListOf(
    R.drawable.btn_renliziyuan,
    R.drawable.btn_chanpin,
    R.drawable.btn_xingzheng,
    R.drawable.btn_xiaoshou,
    R.drawable.btn_gaunli,
    R.drawable.btn_shichang
)

/**
 * Four entries whose second argument packs two text parts separated by \n\n. Wherever the string
 * is shown as-is, this appears as a blank line between the parts. The third argument is a drawable
 * ID.
 */
val masterItems : ArrayList<ItemData> = arrayListOf(
    ItemData("财务会计数据处理Excel函数与公式", "张明\n\n资深讲师", R.drawable.touxiang1, "iqy_a_19rrht2v81"),
    ItemData("财务会计必备EXCEL超全秘籍技巧", "李华\n\n资深讲师", R.drawable.touxiang2, "iqy_a_19rrhseq31"),
    ItemData("冯注龙的零基础Excel教程", "王芳\n\n资深讲师", R.drawable.touxiang3, "iqy_a_19rrh752bx"),
    ItemData("EXCEL数据透视表与财务数据分类汇总", "赵强\n\n资深讲师", R.drawable.touxiang4, "iqy_a_19rrhasvwp")
)

/**
 * Four entries that reuse pic1 to pic4, the same drawables as the first four of allClassImages,
 * and leave the second argument empty. Their titles and fourth arguments repeat the last four
 * entries of allItems.
 */
val pptItems : ArrayList<ItemData> = arrayListOf(
    ItemData("Excel教程", "", R.drawable.pic1, "iqy_a_19rrh9sgjl"),
    ItemData("excel表格的基本操作教程视频", "", R.drawable.pic2, "iqy_playlist398060902"),
    ItemData("松哥 精通Excel2016基础篇", "", R.drawable.pic3, "iqy_a_19rrhs2me5"),
    ItemData("Excel逆袭系列", "", R.drawable.pic4, "iqy_a_19rrifu7bs")
)

/**
 * The second argument is a literal count string with its suffix, so these numbers never change,
 * unlike the explore cards whose counts come from randomPeo. The first entry's fourth argument
 * appears in no other list here.
 */
val professionItems : ArrayList<ItemData> = arrayListOf(
    ItemData("Excel小白必学技巧", "2342人观看", R.drawable.jingxuan_pic1, "iqy_a_19rrha5eoh"),
    ItemData("Excel2013从入门到精通 实用技巧 函数公式 透视表", "48273人观看", R.drawable.jingxuan_pic2, "iqy_a_19rrh10nc5"),
    ItemData("《Excel技巧大全》超全面办公必备技巧", "2531人观看", R.drawable.jingxuan_pic3, "iqy_a_19rrhrhbnt"),
    ItemData("Excel小白脱白免费视频教程", "4857人观看", R.drawable.jingxuan_pic4, "iqy_a_19rrh907e1")
)

/**
 * Six entries with empty second arguments and drawables jingxuan_pic5 to jingxuan_pic10. Each
 * title also appears in allItems with the same fourth argument.
 */
val courseItems : ArrayList<ItemData> = arrayListOf(
    ItemData("Excel 技巧大全", "", R.drawable.jingxuan_pic5, "iqy_a_19rrgief3h"),
    ItemData("Excel函数篇", "", R.drawable.jingxuan_pic6, "iqy_playlist402150302"),
    ItemData("Excel基础篇", "", R.drawable.jingxuan_pic7, "iqy_playlist402364602"),
    ItemData("EXCEL数据透视表与财务数据分类汇总", "", R.drawable.jingxuan_pic8, "iqy_a_19rrhasvwp"),
    ItemData("excel表格的基本操作教程视频", "", R.drawable.jingxuan_pic9, "iqy_playlist398060902"),
    ItemData("Excel逆袭系列", "", R.drawable.jingxuan_pic10, "iqy_a_19rrifu7bs")
)

/**
 * Four entries pairing literal count strings with the bg1 to bg4 _jinjiekecheng drawables. The
 * first entry's fourth argument also appears in allItems, but under a different title. The second
 * entry's fourth argument is used nowhere else, so titles and fourth arguments do not pair the
 * same way across all lists.
 */
val advaItems : ArrayList<ItemData> = arrayListOf(
    ItemData("excel电子表格中制作图形", "1243人观看", R.drawable.bg1_jinjiekecheng, "iqy_a_19rrh9sf6h"),
    ItemData("PPT魔法课堂", "1442人观看", R.drawable.bg2_jinjiekecheng, "iqy_a_19rrhavjv9"),
    ItemData("Excel基础篇", "2345人观看", R.drawable.bg3_jinjiekecheng, "iqy_playlist402364602"),
    ItemData("财务会计必备EXCEL超全秘籍技巧", "5463人观看", R.drawable.bg4_jinjiekecheng, "iqy_a_19rrhseq31")
)

// Random display count in the range 1000..2999
fun randomPeo() : String{
    // nextInt(2000) yields 0..1999, so a draw of 0 gives "1000" and a draw of 1999 gives "2999".
    // Each call draws anew, so the two calls inside one ExploreItem usually produce different
    // strings. In this file, only the exploreItems initializer calls it, once per count argument.
    return (Random.nextInt(2000) + 1000).toString()
}

/**
 * Twenty cards, each built from two drawable IDs, four strings and a link string in the same
 * argument order. The first four cards pass literal numeric strings as the fourth and fifth
 * arguments. The other sixteen call randomPeo for both, so those values are chosen when this list
 * is initialized and are not recomputed on later reads. Several cards share the same pair of
 * drawables, so an image alone does not identify a card.
 */
val exploreItems = arrayListOf<ExploreItem>(
    ExploreItem(
        R.drawable.faxian_tx2,
        "Clara Benson",
        "Excel零基础图表入门，详说图表的用法",
        "2453",
        "9643",
        R.drawable.faxian_pic2,
        "https://mp.weixin.qq.com/s?__biz=MzU4NjYwODMzNQ==&mid=2247483961&idx=2&sn=2586767e5b0a5629929fac3d8080dfde&chksm=fdf9f999ca8e708fe4607d9e0a6d76840d7e0923fac3f2d6e080ff5506c62f46b493edfda3ea&scene=7&key=KEY_PLACEHOLDER&ascene=0&uin=UIN_PLACEHOLDER&devicetype=Windows+10&version=62070155&lang=en&pass_ticket=PASS_TICKET_PLACEHOLDER"
    ),
    ExploreItem(
        R.drawable.faxian_tx1,
        "周晓雨",
        "Excel按钮型百分比柱形图表的制作方法",
        "5312",
        "6453",
        R.drawable.faxian_pic1,
        "https://mp.weixin.qq.com/s?__biz=MzUxMTk4NjU1OA==&mid=2247484059&idx=1&sn=dc584c810ca8d90fa2e0a87260a0578d&chksm=f96a1c8ace1d959c8ae01fe28f05d01784deaa9b40b4c6cef14a045374236ea005325eda457f&scene=7&key=KEY_PLACEHOLDER&ascene=0&uin=UIN_PLACEHOLDER&devicetype=Windows+10&version=62070155&lang=en&pass_ticket=PASS_TICKET_PLACEHOLDER"
    ),
    ExploreItem(
        R.drawable.faxian_tx5,
        "林若溪",
        "Excel实战速成-数据透视图文详解",
        "4353",
        "5432",
        R.drawable.faxian_pic5,
        "https://mp.weixin.qq.com/s?__biz=MzI1ODkxNzU5Ng==&mid=2247483660&idx=1&sn=d69cd623b0b7fe2c87cf82f2dc0014bf&chksm=ea0194bfdd761da9d753247226db5b50d531350e90e4cd5afb59482e609db90f2a41219e2b3d&scene=7&key=KEY_PLACEHOLDER&ascene=0&uin=UIN_PLACEHOLDER&devicetype=Windows+10&version=62070155&lang=en&pass_ticket=PASS_TICKET_PLACEHOLDER"
    ),
    ExploreItem(
        R.drawable.faxian_tx4,
        "Mia Parker",
        "4小时带你快速入门Excel",
        "7642",
        "2341",
        R.drawable.faxian_pic4,
        "https://mp.weixin.qq.com/s?__biz=MzU2Njg5Njc2OA==&mid=2247483683&idx=1&sn=2465f23b29d907d8fecd60ad25566406&chksm=fca430cccbd3b9da641133d46a66fa16305425e1f0ca82822e6a20c2b1527d749b426b8420d9&scene=7&key=KEY_PLACEHOLDER&ascene=0&uin=UIN_PLACEHOLDER&devicetype=Windows+10&version=62070155&lang=en&pass_ticket=PASS_TICKET_PLACEHOLDER"
    ),
    ExploreItem(
        R.drawable.faxian_tx1,
        "Mia Parker",
        "会计必学，60秒用Excel生成进销存",
        randomPeo(), randomPeo(), R.drawable.faxian_pic1, "https://mp.weixin.qq.com/s/4k0zqLaTvC9wjpKbkXLb-Q"
    ),
    ExploreItem(
        R.drawable.faxian_tx2, "Parker", "那个让老板崩溃的折线图", randomPeo(), randomPeo(), R.drawable.faxian_pic2, "https://mp.weixin.qq.com/s/tKmromdlfGTTxp9KjgM6MQ"
    ),
    ExploreItem(
        R.drawable.faxian_tx4,
        "Mia Parker",
        "你会用Ctrl + [ 吗？",
        randomPeo(), randomPeo(), R.drawable.faxian_pic3, "https://mp.weixin.qq.com/s/9arP-tOA5NGN-3UqKW25fg"
    ),
    ExploreItem(
        R.drawable.faxian_tx4,
        "Mia",
        "动态Excel折线图的做法",
        randomPeo(), randomPeo(), R.drawable.faxian_pic4, "https://mp.weixin.qq.com/s/f86-zydpmIa-SVG7V481vQ"
    ),
    ExploreItem(
        R.drawable.faxian_tx5,
        "Robin",
        "Excel万能排行榜模板",
        randomPeo(), randomPeo(), R.drawable.faxian_pic5, "https://mp.weixin.qq.com/s/TaGcZ4ke9kzqSwo4h18evA"
    ),
    ExploreItem(
        R.drawable.faxian_tx6,
        "MiLo",
        "口 内打 √，这个用法太帅了！",
        randomPeo(), randomPeo(), R.drawable.faxian_pic6, "https://mp.weixin.qq.com/s/YIRLmH_Fjocmwhd5xlDmew"
    ),
    ExploreItem(
        R.drawable.faxian_tx7,
        "Mia Parker",
        "新增Dlookup等5个超强函数",
        randomPeo(), randomPeo(), R.drawable.faxian_pic7, "https://mp.weixin.qq.com/s/rpAMVIASbTPXygWbgN_J1g"
    ),
    ExploreItem(
        R.drawable.faxian_tx9,
        "Mia Parker",
        "Excel中 三栏表头 的完美制作",
        randomPeo(), randomPeo(), R.drawable.faxian_pic8, "https://mp.weixin.qq.com/s/U4kJAKPgj6yIf-DvuTyrOA"
    ),
    ExploreItem(
        R.drawable.faxian_tx9,
        "Mia Parker",
        "Excel按颜色求和，其实很简单！",
        randomPeo(), randomPeo(), R.drawable.faxian_pic9, "https://mp.weixin.qq.com/s/1k41CUoxzPEgdA8hz0RHvA"
    ),
    ExploreItem(
        R.drawable.faxian_tx10,
        "Mia Parker",
        "知名大公司的Excel面试题：查找最后一个",
        randomPeo(), randomPeo(), R.drawable.faxian_pic10, "https://mp.weixin.qq.com/s/PEzlE-65-71ZSpkSFrr5vQ"
    ),
    ExploreItem(
        R.drawable.faxian_tx11, "Mia Parker", "你会用Ctrl + Z 吗? ", randomPeo(), randomPeo(), R.drawable.faxian_pic11, "https://mp.weixin.qq.com/s/EjXVAGKUC7mOh20NgTHwfw"
    ),
    ExploreItem(
        R.drawable.faxian_tx12,
        "Mia Parker",
        "Excel表格九个技巧，提高你的工作效率！",
        randomPeo(), randomPeo(), R.drawable.faxian_pic12, "https://mp.weixin.qq.com/s/uwa_NcFRGiHGuUou9OWL0w"
    ),
    ExploreItem(
        R.drawable.faxian_tx13,
        "Mia Parker",
        "Excel表格技巧合集, 新技能get√",
        randomPeo(), randomPeo(), R.drawable.faxian_pic13, "https://mp.weixin.qq.com/s/YPwMu-haMwPDpVs8D5XBLg"
    ),
    ExploreItem(
        R.drawable.faxian_tx1,
        "Mia Parker",
        "Excel表格的基本操作（精选39个技巧）",
        randomPeo(), randomPeo(), R.drawable.faxian_pic1, "https://mp.weixin.qq.com/s/j263wZLiqf1L3NMAs3geHA"
    ),
    ExploreItem(
        R.drawable.faxian_tx2, "Parker", "Excel表格常用技巧大全（共57个）", randomPeo(), randomPeo(), R.drawable.faxian_pic2, "https://mp.weixin.qq.com/s/ievFZzt0vDg7XkVhq_hS8w"
    ),
    ExploreItem(
        R.drawable.faxian_tx4,
        "Mia",
        "35个Excel表格的基本操作技巧！",
        randomPeo(), randomPeo(), R.drawable.faxian_pic3, "https://mp.weixin.qq.com/s/XuqXucGq_a0Xy-x6HwUTtA"
    )
)
