package com.galvevia.umc.android.extension

import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.app.AlertDialog

/**
 * Setters configure the wrapped builder and keep the value for their getter; they leave this
 * dialog's own content untouched, so every dialog shown comes from builder.
 */
@Suppress("unused")
class AndroidAlertBuilder(context: Context, style: Int) : AlertDialog(context) {
    /**
     * style is applied only here, so it themes each dialog that builder creates.
     */
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context, style)

    // The values last set; a Drawable or View getter called before its setter throws.
    private lateinit var alertIcon: Drawable
    private var alertTitle: CharSequence? = null
    private lateinit var alterCustomTitle: View
    private lateinit var customView: View
    private var iconResource: Int = 0
    private var messageResource: Int = 0
    private var msg: CharSequence? = null
    private var titleResource: Int = 0

    fun getAlertIcon(): Drawable {
        return alertIcon
    }

    fun setAlertIcon(value: Drawable) {
        alertIcon = value
        builder.setIcon(value)
    }


    fun getAlertTitle(): CharSequence? {
        return alertTitle
    }

    fun setAlertTitle(value: CharSequence) {
        alertTitle = value
        builder.setTitle(value)
    }


    fun getAlterCustomTitle(): View {
        return alterCustomTitle
    }

    fun setAlterCustomTitle(value: View) {
        alterCustomTitle = value
        builder.setCustomTitle(value)
    }


    fun getCustomView(): View {
        return customView
    }

    fun setCustomView(value: View) {
        customView = value
        builder.setView(value)
    }

    fun getIconResource(): Int {
        return iconResource
    }

    fun setIconResource(value: Int) {
        iconResource = value
        builder.setIcon(value)
    }

    fun getMessageResource(): Int {
        return messageResource
    }

    fun setMessageResource(value: Int) {
        messageResource = value
        builder.setMessage(value)
    }

    fun getMsg(): CharSequence? {
        return msg
    }

    fun setMsg(value: CharSequence) {
        msg = value
        builder.setMessage(value)
    }

    fun getTitleResource(): Int {
        return titleResource
    }

    fun setTitleResource(value: Int) {
        titleResource = value
        builder.setTitle(value)
    }


    /**
     * Display a list of [items] in the alert.
     */
    fun items(items: List<CharSequence>, onItemSelected: (dialog: DialogInterface, index: Int) -> Unit) {
        // Converting to String drops any span styling in the items.
        builder.setItems(items.map { it.toString() }.toTypedArray()) { dialog, index ->
            onItemSelected(dialog, index)
        }
    }

    /**
     * Display a list of [items] in the alert.
     */
    fun <T> items(items: List<T>, onItemSelected: (dialog: DialogInterface, item: T, index: Int) -> Unit) {
        // The click index maps back into items, so display order matches list order and the
        // handler gets the original object.
        builder.setItems(items.map { it.toString() }.toTypedArray()) { dialog, index ->
            onItemSelected(dialog, items[index], index)
        }
    }

    /**
     * Display a negative button with text from [buttonTextResource]
     */
    fun negativeButton(
        buttonTextResource: Int = android.R.string.cancel,
        onClicked: (button: DialogInterface) -> Unit
    ) {

        // The button index is discarded; the handler receives only the dialog.
        builder.setNegativeButton(buttonTextResource) { dialog, index -> onClicked(dialog) }
    }

    /**
     * Display a negative button with text from [buttonText]
     */
    fun negativeButton(buttonText: String, onClicked: (button: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, index -> onClicked(dialog) }
    }

    /**
     * Display a neutral button with text from [buttonText]
     */
    fun neutralPressed(buttonText: String, onClicked: (button: DialogInterface) -> Unit) {
        builder.setNeutralButton(buttonText) { dialog, index -> onClicked(dialog) }
    }

    /**
     * Display a neutral button with text from [buttonTextResource]
     */
    fun neutralPressed(buttonTextResource: Int, onClicked: (button: DialogInterface) -> Unit) {
        builder.setNeutralButton(buttonTextResource) { dialog, index -> onClicked(dialog) }
    }

    /**
     * Called when the user cancels the alert.
     */
    fun onCancelled(handler: (DialogInterface) -> Unit) {
        builder.setOnCancelListener { dialog -> handler(dialog) }
    }

    /**
     * Called when a key is dispatched to the alert.
     */
    fun onKeyPressed(handler: (dialog: DialogInterface, keyCode: Int, e: KeyEvent) -> Boolean) {
        builder.setOnKeyListener { dialog, keyCode, e -> handler(dialog, keyCode, e) }
    }

    /**
     * Display a positive button with text from [buttonTextResource]
     */
    fun positiveButton(buttonTextResource: Int = android.R.string.ok, onClicked: (button: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonTextResource) { dialog, index -> onClicked(dialog) }
    }

    /**
     * Display a positive button with text from [buttonText]
     */
    fun positiveButton(buttonText: String, onClicked: (button: DialogInterface) -> Unit) {

        builder.setPositiveButton(buttonText) { dialog, index -> onClicked(dialog) }
    }

    fun build(): AlertDialog {
        // Each call creates a new dialog without showing it.
        return builder.run { create() }
    }

    /**
     * This shows a new dialog built from builder, not this instance.
     */
    override fun show() {
        builder.show()
    }

    fun show(cancelable: Boolean) {
        if (!cancelable) {
            // The flag must be set before show(), because builder applies it when the dialog is
            // created. It also stays on builder, so later show() calls give non-cancelable dialogs
            // too.
            builder.setCancelable(false)
            builder.show().setCanceledOnTouchOutside(false)
        } else {
            builder.show()
        }
    }

    /**
     * Returns the shown dialog so the caller can dismiss or adjust it.
     */
    fun showAndGet(): AlertDialog {
        return builder.show()
    }
}
