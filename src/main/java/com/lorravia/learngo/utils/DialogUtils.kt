/*
 * Builds and shows two AlertDialogs: a rate-us prompt and a promo-code entry. The rate prompt
 * calls saveAppRated when the user picks rate now or never, but not later, and opens the store
 * listing through a market URI. The promo dialog puts a length-capped EditText in a centred
 * horizontal layout. On redeem it opens the Play redeem URL with the typed code appended.
 */
package com.lorravia.learngo.utils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.widget.EditText
import android.widget.LinearLayout
import com.lorravia.learngo.R

fun showRateUsDialog(context: Context, saveAppRated: () -> Unit) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(context.getString(R.string.dialog_rate_us_title))
    builder.setIcon(R.drawable.ic_favorite)
    builder.setMessage(context.getString(R.string.dialog_rate_us_description))
    builder.setNeutralButton(context.getString(R.string.dialog_rate_us_btn_rate_now)) { dialog, _ ->
        if (dialog != null) {
            // The rating is saved before the store is opened, so it is recorded even when no
            // activity can handle the intent and the exception is swallowed.
            saveAppRated()
            try {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.lorravia.learngothai")
                    )
                )
            } catch (e: Exception) {
            }
        }
    }
    builder.setNegativeButton(context.getString(R.string.dialog_rate_us_btn_later)) { dialog, _ ->
        dialog?.dismiss()
    }
    // The "never" choice uses the positive slot and saves the same flag as rating, so either
    // choice stops future prompts that check it.
    builder.setPositiveButton(context.getString(R.string.dialog_rate_us_btn_never)) { dialog, _ ->
        saveAppRated()
        dialog?.dismiss()
    }
    builder.create().show()
}

fun showPromoCodeDialog(context: Context) {
    val builder = AlertDialog.Builder(context)
    builder.setTitle(context.getString(R.string.dialog_promo_code_title))
    builder.setIcon(R.drawable.promo_full_diamond)
    val layout = LinearLayout(context)
    layout.orientation = LinearLayout.HORIZONTAL
    layout.gravity = Gravity.CENTER_HORIZONTAL

    val text = EditText(context)
    text.hint = context.getString(R.string.dialog_promo_code_description)
    text.addTextChangedListener(object : TextWatcher {
        // Caps the promo code input at 25 characters
        override fun afterTextChanged(s: Editable) {
            // Only the last character is removed, but editing the Editable here calls
            // afterTextChanged again. A paste that yields 30 characters is therefore trimmed one
            // at a time until 25 remain, keeping the first 25.
            val endOfString = s.length
            val startOfSpecificSpan = endOfString - 1
            if (endOfString > 25) {
                s.delete(startOfSpecificSpan, endOfString)
            }
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

        }
    })
    layout.addView(text)
    builder.setView(layout)
    builder.setNegativeButton(context.getString(R.string.dialog_promo_code_btn_cancel)) { dialog, _ ->
        dialog?.dismiss()
    }
    builder.setPositiveButton(context.getString(R.string.dialog_promo_code_btn_redeem)) { dialog, _ ->
        try {
            // The code is read when the button is pressed, so it reflects the final edited text.
            val promoCode = text.text.toString()
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/redeem?code=$promoCode")
                )
            )
        } catch (e: Exception) {
            text.setText(context.getString(R.string.dialog_promo_code_description))
        }
        // The dialog is dismissed whether or not an activity could be started.
        dialog?.dismiss()
    }
    builder.create().show()
}
