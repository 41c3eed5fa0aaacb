/*
 * Web page screen built on a WebView.
 */
package com.example.administrator.excelthetutorial.ui.web

import android.webkit.WebView
import android.webkit.WebViewClient
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment

/**
 * Shows the page given in the "url" argument; links open inside the view.
 */
class WebFragment : BaseFragment() {

    override fun getLayout() = R.layout.fragment_web

    override fun initialView() {
        requireView().findViewById<WebView>(R.id.webView).run {
            // JavaScript is on for every page loaded here.
            settings.javaScriptEnabled = true
            webViewClient = WebViewClient()
            // Without a "url" argument an empty URL is loaded.
            loadUrl(arguments?.getString("url") ?: "")
        }
    }
}
