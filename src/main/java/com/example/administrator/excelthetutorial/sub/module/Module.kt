/*
 * Two Koin modules: one registers the network API interfaces built from Retrofit, the other
 * registers the view models. Koin fills each get() argument by its type when the instance is
 * created, so both modules must be loaded before any of these view models is requested.
 */
package com.example.administrator.excelthetutorial.sub.module

import com.example.administrator.excelthetutorial.sub.MainViewModel
import com.example.administrator.excelthetutorial.sub.api.AppApi
import com.example.administrator.excelthetutorial.sub.api.GoodsApi
import com.example.administrator.excelthetutorial.sub.api.RetrofitFactory
import com.example.administrator.excelthetutorial.sub.api.UserApi
import com.example.administrator.excelthetutorial.sub.ui.active.PhoneActiveViewModel
import com.example.administrator.excelthetutorial.sub.ui.forget.ForgetViewModel
import com.example.administrator.excelthetutorial.sub.ui.info.UserInfoViewModel
import com.example.administrator.excelthetutorial.sub.ui.login.LoginViewModel
import com.example.administrator.excelthetutorial.sub.ui.pay.PayViewModel
import com.example.administrator.excelthetutorial.sub.ui.register.RegisterViewModel
import com.example.administrator.excelthetutorial.sub.ui.remove.RemoveViewModel
import com.yahui.dancer.wxapi.WXViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val subServiceModule = module {
  // Koin keeps one instance per container. AppApi alone is built from appRetrofit, while UserApi
  // and GoodsApi share subRetrofit.
  single {
    RetrofitFactory.appRetrofit.create(AppApi::class.java)
  }

  single {
    RetrofitFactory.subRetrofit.create(UserApi::class.java)
  }

  single {
    RetrofitFactory.subRetrofit.create(GoodsApi::class.java)
  }
}

val subViewModelModule = module {
  // Each instance is tied to its owner's lifecycle rather than shared app-wide.
  viewModel {
    MainViewModel(get(), get())
  }
  viewModel {
    LoginViewModel(get())
  }
  viewModel {
    UserInfoViewModel(get())
  }
  viewModel {
    RegisterViewModel(get())
  }
  viewModel{
    ForgetViewModel(get())
  }
  viewModel{
    // This takes two dependencies, each looked up by its own type.
    PayViewModel(get(),get())
  }
  viewModel{
    WXViewModel(get())
  }
  viewModel{
    PhoneActiveViewModel(get())
  }
  viewModel{
    RemoveViewModel(get())
  }
}
