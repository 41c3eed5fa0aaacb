/*
 * Data-binding adapters that let layouts set backgrounds and images through custom attributes.
 * Resource IDs and colors are applied to the view directly, while asset paths and URLs are loaded
 * through Glide.
 */
package com.example.administrator.excelthetutorial.binding

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.BindingAdapter

import com.bumptech.glide.Glide
import com.example.administrator.excelthetutorial.R

@BindingAdapter("app:info_bg")
fun setConstraintLayoutBg(con: View, imageRes: Int) {
    con.setBackgroundResource(imageRes)
}

@BindingAdapter("app:image_src")
fun setImageSrc(imageView: ImageView, imageRes: Int) {
    imageView.setImageResource(imageRes)
}

/**
 * Shares the info_bg attribute with the View adapter above; data binding picks this one when the
 * target is a TextView and the bound value is a String such as "#FF0000".
 */
@BindingAdapter("app:info_bg")
fun setTextBg(textView: TextView, color: String) {
    // parseColor throws IllegalArgumentException when the string is not a recognised color.
    textView.setBackgroundColor(Color.parseColor(color))
}

@BindingAdapter("app:image_asset")
fun setImageAsset(imageView: ImageView, path: String) {
    Glide.with(imageView)
        .load(path)
        .into(imageView)
}

@BindingAdapter("app:net_src")
fun setNetImage(imageView: ImageView, url: String) {
    // An empty or whitespace-only URL shows the bundled banner drawable instead of loading from
    // the network.
    if (url.isBlank()) {
        Glide.with(imageView)
            .load(R.drawable.banner_excel3_1)
            .into(imageView)
    } else {
        Glide.with(imageView)
            .load(url)
            .into(imageView)
    }
}
