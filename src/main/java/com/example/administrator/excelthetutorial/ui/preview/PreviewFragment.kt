/*
 * Previews a template image and saves the template on request. Glide loads the assets argument
 * into the image view. The save button checks storage permissions and may pass through checkVip
 * first. It then shows a blocking progress dialog and asks PreviewViewModel to download the path
 * argument. The view model answers through two LiveData streams: a saved location shown in a
 * toast, or a message shown in an alert.
 */
package com.example.administrator.excelthetutorial.ui.preview

import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.ProgressDialog
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.example.administrator.excelthetutorial.R
import com.example.administrator.excelthetutorial.base.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.EasyPermissions

class PreviewFragment : BaseFragment() {

    internal val model by viewModel<PreviewViewModel>()
    private val assetPath by lazy {
        arguments?.getString("assets") ?: ""
    }
    internal val path by lazy {
        arguments?.getString("path") ?: ""
    }
    /**
     * This is true only when there is no arguments bundle. If a bundle exists without a vip key,
     * getBoolean returns false.
     */
    internal val vip by lazy {
        arguments?.getBoolean("vip") ?: true
    }

    /**
     * The dialog is created on the first save and cannot be cancelled, so it stays up until an
     * observer hides it. hide() keeps the instance for reuse on the next save.
     */
    internal val progressDialog by lazy {
        ProgressDialog(context).apply {
            setCancelable(false)
            setMessage("保存中...")
        }
    }

    override fun getLayout(): Int = R.layout.preview_fragment
    override fun initialView() {
        Glide.with(this).load(assetPath).into(requireView().findViewById<ImageView>(R.id.imageView))
        requireView().findViewById<FloatingActionButton>(R.id.saveButton)
            .setOnClickListener {
                // Both storage permissions must be held. Otherwise they are requested with request
                // code 0, and this tap starts no download.
                if (EasyPermissions.hasPermissions(
                        requireContext(),
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    if (vip) {
                        // The download starts only inside the callback handed to checkVip.
                        checkVip {
                            progressDialog.show()
                            model.downloadTemp(path)
                        }
                    } else {
                        progressDialog.show()
                        model.downloadTemp(path)
                    }
                } else {
                    EasyPermissions.requestPermissions(
                        this,
                        "需要权限~",
                        0,
                        READ_EXTERNAL_STORAGE,
                        WRITE_EXTERNAL_STORAGE
                    )
                }
            }
    }

    override fun initialSubscribe() {
        // Observing with viewLifecycleOwner stops updates once the view is destroyed. A saved
        // template and a failure both hide the progress dialog.
        model.downloadListData.observe(viewLifecycleOwner, Observer {
            progressDialog.hide()
            showDownTemp(it)
        })
        model.messageLiveData.observe(viewLifecycleOwner, Observer {
            progressDialog.hide()
            AlertDialog.Builder(requireContext())
                .setMessage(it)
                .setPositiveButton("确定", null)
                .show()
        })
    }

    /**
     * source is the saved location as emitted by downloadListData.
     */
    private fun showDownTemp(source: String) {
        Toast.makeText(context, "模板已保存至${source}", Toast.LENGTH_SHORT).show()
    }
}
