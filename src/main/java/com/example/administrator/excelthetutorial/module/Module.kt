/*
 * Koin definitions for the video side of the app. apiModule builds one VideoService through
 * Retrofit with Gson conversion, and every request shares that single instance. viewModelModule
 * declares the screen view models: HomeViewModel and PlayViewModel receive that same VideoService
 * through get(), while the other two take only the Android context.
 */
package com.example.administrator.excelthetutorial.module

import com.example.administrator.excelthetutorial.api.VideoService
import com.example.administrator.excelthetutorial.ui.home.HomeViewModel
import com.example.administrator.excelthetutorial.ui.play.PlayViewModel
import com.example.administrator.excelthetutorial.ui.preview.PreviewViewModel
import com.example.administrator.excelthetutorial.ui.temp.TempViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

val apiModule = module {
  single {
    // The base URL is the "video.api.url" system property when it is set, else the built-in
    // default; Retrofit needs it to end with a slash.
    Retrofit.Builder()
        .baseUrl(System.getProperty("video.api.url", "http://video-api.example/"))
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(VideoService::class.java)
  }
}

val viewModelModule = module {
  viewModel {
    HomeViewModel(androidContext(), get())
  }
  viewModel {
    TempViewModel(androidContext())
  }
  viewModel {
    PreviewViewModel(androidContext())
  }
  viewModel {
    PlayViewModel(get())
  }
}
