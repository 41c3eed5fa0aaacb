/*
 * Shows a consent dialog that cannot be cancelled and whose message holds two tappable ranges.
 * Tapping either range dismisses the dialog and navigates, through one global action, to
 * PolicyFragment with a title and message. onCreateView inflates the layout, then onStart sizes
 * the window, wires the buttons and builds the spanned text. Only the confirm button writes false
 * under the Paper key start_flag.
 */
package com.example.administrator.excelthetutorial.ui.policy

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.example.administrator.excelthetutorial.R
import io.paperdb.Paper

class PolicyDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_fragment_policy, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.apply {
            // The window fills the width and wraps its height. The transparent background stops
            // the default window background from drawing behind the layout.
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Back presses and outside touches no longer close the dialog, so only the buttons or
            // links dismiss it.
            this@PolicyDialog.isCancelable = false
            // This runs here rather than in onCreateView because it uses requireView(). It runs
            // again on every start and rebuilds the same text.
            initialText()
            findViewById<Button>(R.id.cancelButton).setOnClickListener {
                dismiss()
            }
            findViewById<Button>(R.id.confirmButton).setOnClickListener {
                Paper.book().write("start_flag", false)
                dismiss()
            }
        }
    }

    private fun initialText() {
        val spannableString = SpannableString(getString(R.string.dialog))
        val colorSpan = ForegroundColorSpan(Color.BLUE)
        val colorSpan2 = ForegroundColorSpan(Color.BLUE)
        // These are character offsets into R.string.dialog. The clickable spans below use the same
        // ranges, so editing that string means updating both.
        spannableString.setSpan(colorSpan, 17, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(colorSpan2, 24, 30, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dismiss()
                // The message replaces *** with the app name and ### with a fixed literal.
                // PolicyFragment reads it under these keys.
                findNavController().navigate(
                    R.id.action_global_policyFragment, bundleOf(
                        "title" to "用户协议",
                        "message" to getString(R.string.fuwu).replace("***", getString(R.string.app_name))
                            .replace("###", "示例公司")
                    )
                )
            }

            // Skipping super drops ClickableSpan's default link colour and underline, so the blue
            // ForegroundColorSpan sets the colour.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                dismiss()
                findNavController().navigate(
                    R.id.action_global_policyFragment, bundleOf(
                        "title" to "隐私政策",
                        "message" to getString(R.string.yinsiMsg).replace("***", getString(R.string.app_name))
                            .replace("###", "示例公司")
                    )
                )
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spannableString.setSpan(clickableSpan1, 17, 23, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        spannableString.setSpan(clickableSpan2, 24, 30, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // LinkMovementMethod routes taps to the ClickableSpans. The transparent highlight hides
        // the tap highlight.
        requireView().findViewById<TextView>(R.id.messageText).highlightColor = Color.TRANSPARENT
        requireView().findViewById<TextView>(R.id.messageText).movementMethod =
            LinkMovementMethod.getInstance()
        requireView().findViewById<TextView>(R.id.messageText).text = spannableString
    }
}
