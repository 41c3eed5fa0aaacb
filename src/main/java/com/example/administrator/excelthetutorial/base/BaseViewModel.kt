/*
 * Provides a ViewModel base that is its own coroutine scope, running launched work on the IO
 * dispatcher under a supervisor job and a shared exception handler. Uncaught failures become a
 * message in messageLiveData and clear loadingLiveData; clearing the ViewModel cancels the job.
 */
package com.example.administrator.excelthetutorial.base

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import java.net.SocketTimeoutException

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

open class BaseViewModel : ViewModel(), CoroutineScope {
    /**
     * A supervisor job, so one failed child coroutine does not cancel its siblings or the scope.
     */
    private val job: CompletableJob by lazy {
        SupervisorJob()
    }

    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job + handler

    val handler: CoroutineExceptionHandler =
        object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {

            override fun handleException(context: CoroutineContext, exception: Throwable) {
                Log.e("example",exception.toString())

                if (exception is SocketTimeoutException) {
                    onJobError("网络超时")
                } else {
                    onJobError(exception.message.toString())
                }


            }
        }

    val messageLiveData: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }
    val loadingLiveData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    open fun onJobError(msg: String) {
        // postValue, since the handler runs on IO threads rather than the main thread.
        messageLiveData.postValue(msg)
        loadingLiveData.postValue(false)
    }

    override fun onCleared() {
        super.onCleared()
        job.cancel()
    }
}
