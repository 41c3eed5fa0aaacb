package com.example.administrator.excelthetutorial.entity

/**
 * number is kept beside data, and nothing here ties it to data.size.
 */
data class BannerInfo(
    val number: Int,
    val data: List<Info>
) {
    /**
     * Every field has a default, so an Info can be built from any subset of values; unset codes
     * are 0 and unset text is empty.
     */
    data class Info(
        val key: Int = 0, //1000:免弹窗应用 1001:加速应用 1002:收藏应用 1003:自身升级 1004:广告条  1005:中间页广告 1006:浏览器广告 1007:稍后解析
        val function: Int = 0, //功能类型 0：全部支持（网址，url跳转）  1：仅网址跳转  2：不支持
        val msg: String = "", //消息文本
        val title: String = "", //弹框标题
        val ok: String = "", //确定文本
        val cancle: String = "", //取消文本
        val pakegename: String = "", //跳转应用包名
        val market: Int = 0, //跳转应用市场 0:直接跳 1：要判断是否存在应用市场，存在跳市场，不存在跳app
        val webtype: Int = 0, // 打开网址方式。 0：使用应用浏览器打开，1：点击跳转应用IE浏览器打开
        val weburl: String = "", //网址
        val url: String = "" //截图地址
    )
}
