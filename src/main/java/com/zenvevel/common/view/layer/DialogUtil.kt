/*
 * Builds and shows AnyLayer overlay dialogs: a tip, a yes/no prompt, a version update prompt,
 * loading, failure and success notices, list pickers, a reason input, date and month pickers,
 * custom layouts, a share sheet and an agreement prompt. Most public functions in the companion
 * set up one dialog layer (content layout, background, cancel rules, gravity, animator), attach a
 * DataBinder that fills the views when the layer binds, add click or visibility listeners, then
 * call show(). The private factories at the end build those animators, binders and listeners.
 * Results return through the small listener interfaces or lambdas, and no state outlives a call:
 * picker selection lives in a local captured by that dialog's closures. showLoading and
 * showSuccess return the Layer, and the one from showSuccess is not yet shown.
 */
package com.zenvevel.common.view.layer

import android.animation.Animator
import android.content.Context
import android.graphics.PorterDuff
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.NumberPicker
import android.widget.ProgressBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zenvevel.common.R
import com.zenvevel.common.util.DeviceUtil
import com.zenvevel.common.util.ToastUtil
import com.zenvevel.common.widget.DatePickerDialog
import com.zenvevel.common.widget.MonthPickerDialog
import com.zenvevel.common.widget.singlepickview.AdapterSinglePick
import com.zenvevel.common.widget.singlepickview.AdapterSinglePickDp
import com.zenvevel.common.widget.singlepickview.SinglePickE
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import per.goweii.anylayer.Align.Direction
import per.goweii.anylayer.Align.Horizontal
import per.goweii.anylayer.Align.Vertical
import per.goweii.anylayer.AnimatorHelper
import per.goweii.anylayer.AnyLayer
import per.goweii.anylayer.Layer
import per.goweii.anylayer.Layer.AnimatorCreator
import per.goweii.anylayer.Layer.DataBinder
import per.goweii.anylayer.Layer.OnClickListener

/**
 * Stateless holder: everything is in the companion object, so callers use DialogUtil.showX(...)
 * without creating an instance.
 */
class DialogUtil {

    /**
     * Invoked by showSuccess once its layer has finished dismissing, whatever closed it.
     */
    interface DismissListener {
        fun onDismissed()
    }

    /**
     * Used both for the confirm action and for the optional cancel action of the yes/no dialog; in
     * both cases onConfirm is the method called.
     */
    interface ConfirmListener {
        fun onConfirm()
    }


    /**
     * Receives the chosen text and its index in the list passed to the picker function, e.g.
     * choosing "B" from ["A","B","C"] gives ("B", 1).
     */
    interface OnItemSelectedListener {
        fun onItemSelected(selStr: String, position: Int)
    }

    /**
     * Receives the reason text from showEditReasonDialog, already trimmed and never empty.
     */
    interface OnDetermineListener {
        fun onDetermine(content: String)
    }

    companion object {

        /**
         * Returns a new zoom-and-fade creator on each call, so dialogs never share an animator
         * instance.
         */
        fun getUnifyAnimator(): AnimatorCreator {
            return unifyAnimatorCreator()
        }

        /**
         * Returns a new creator that slides content in from the bottom and out to it, used by the
         * bottom-anchored dialogs.
         */
        fun getUnifyAnimatorBottom(): AnimatorCreator {
            return unifyAnimatorBottomCreator()
        }

        /**
         * 消息提示框
         *
         * @param context Context
         * @param content String
         */
        fun showDialog(context: Context,content: String) {
            // Plain message dialog: neither an outside tap nor the back key closes it, so
            // btnCancel is the only way out.
            AnyLayer.dialog(context).apply {
                contentView(R.layout.dialog_tip_layout)
                backgroundColorRes(R.color.color_dialog_background)
                cancelableOnTouchOutside(false)
                cancelableOnClickKeyBack(false)
                gravity(Gravity.CENTER)
                contentAnimator(getUnifyAnimator())
                onClickToDismiss(R.id.btnCancel)
                bindData(tipDataBinder(content))
                show()
            }
        }

        fun showPopupDialog(targetView: View,contentViewId: Int, dataBinder: DataBinder,onClickListener:OnClickListener?=null,
                            direction: Direction = Direction.VERTICAL,
                            horizontal: Horizontal = Horizontal.CENTER,
                            vertical: Vertical = Vertical.BELOW,
                            isInside: Boolean = true
        ) {
            // Popup anchored to targetView rather than a full dialog; by default it sits below the
            // anchor, centred horizontally, and inside is true; outside taps and back both close
            // it.
            AnyLayer.popup(targetView).apply {
                direction(direction)
                horizontal(horizontal)
                vertical(vertical)
                inside(isInside)
                contentView(contentViewId)
                cancelableOnTouchOutside(true)
                cancelableOnClickKeyBack(true)
                contentAnimator(getUnifyAnimator())
                // The optional listener is handed to onClickToDismiss with no view ids; any click
                // handling for specific views must come from the caller's dataBinder.
                onClickToDismiss(onClickListener)
                bindData(dataBinder)
                show()
            }
        }

        /**
         * 询问框
         *
         * @param context     Context
         * @param confirmListener listener
         * @param content   String
         */
        fun showDialog(context: Context, content: String, confirmListener: ConfirmListener,cancelListener:ConfirmListener?=null) {
            // Yes/no prompt that only closes through its two buttons, since outside taps and the
            // back key are both disabled.
            AnyLayer.dialog(context).apply {
                contentView(R.layout.dialog_ask_layout)
                backgroundColorRes(R.color.color_dialog_background)
                cancelableOnTouchOutside(false)
                cancelableOnClickKeyBack(false)
                gravity(Gravity.CENTER)
                contentAnimator(getUnifyAnimator())
                // Both buttons dismiss the layer and also run confirmClickListener, which chooses
                // between the two callbacks by the clicked view id.
                onClickToDismiss(confirmClickListener(confirmListener,cancelListener), R.id.btnCancel, R.id.btnEnsure)
                bindData(askDataBinder(content))
                show()
            }
        }

        /**
         * 版本更新提示框
         *
         * @param context Context
         */
        fun showVersionUpdate(context: Context, content: String, force: Boolean, onSure: () -> Unit) {
            // Version update prompt; force decides which buttons updateDataBinder leaves visible.
            AnyLayer.dialog(context).apply {
                contentView(R.layout.dialog_version_update_layout)
                backgroundColorRes(R.color.color_dialog_background)
                cancelableOnTouchOutside(false)
                cancelableOnClickKeyBack(false)
                gravity(Gravity.CENTER)
                contentAnimator(getUnifyAnimator())
                // All three buttons dismiss; updateClickListener calls onSure for btnEnsure and
                // btnForce but not for btnCancel.
                onClickToDismiss(updateClickListener(onSure), R.id.btnCancel, R.id.btnEnsure, R.id.btnForce)
                bindData(updateDataBinder(content, force))
                show()
            }
        }

        /**
         * 加载提示框
         *
         * @param context Context
         */
        fun showLoading(context: Context): Layer {
            // Loading layer with no background colour set; the returned Layer is the caller's
            // handle to dismiss it when the work ends.
            return AnyLayer.dialog(context)
                .contentView(R.layout.dialog_loading_layout)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(true)
                .gravity(Gravity.CENTER)
                .bindData(loadingDataBinder(context))
                .apply { show() }
        }

        /**
         * 错误提示框
         *
         * @param context Context
         * @param tip     String?
         */
        fun showFailed(context: Context, tip: String? = null) {
            // Failure notice that closes on an outside tap or back; it has no button handling and
            // no animator of its own.
            AnyLayer.dialog(context)
                .apply {
                    contentView(R.layout.dialog_failed_layout)
                    backgroundColorRes(R.color.color_dialog_background)
                    cancelableOnTouchOutside(true)
                    cancelableOnClickKeyBack(true)
                    gravity(Gravity.CENTER)
                    // With a null or blank tip no binder is attached, so tvContent keeps whatever
                    // the layout gives it.
                    if (!tip.isNullOrBlank())
                        bindData(failedDataBinder(tip))
                }
                .apply { show() }
        }

        /**
         * 错误提示框
         *
         * @param context Context
         * @param tip     R.string?
         */
        fun showFailed(context: Context, tip: Int? = null) {
            // Resolves a string resource id to text and hands off to the String overload; a null
            // id becomes a null tip, so the layout's text stays.
            val text = if (tip == null) null else context.resources.getString(tip)
            showFailed(context, text)
        }

        /**
         * 成功提示框
         *
         * @param context        Context
         * @param dismissListener DismissListener? 状态监听
         * @param tip            String?
         */
        fun showSuccess(context: Context, dismissListener: DismissListener? = null, tip: String? = null): Layer {
            // Built but not shown: the caller must call show() on the returned Layer.
            return AnyLayer.dialog(context)
                .contentView(R.layout.dialog_success_layout)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .gravity(Gravity.CENTER)
                .onDismissListener(successDismissListener(dismissListener))
                .apply {
                    // As in showFailed, a null or blank tip leaves tvContent untouched.
                    if (!tip.isNullOrBlank())
                        bindData(successDataBinder(tip))
                }
        }

        /**
         * Resource id variant: a null id gives a null tip, otherwise the string is loaded before
         * delegating.
         */
        fun showSuccess(context: Context, dismissListener: DismissListener? = null, tip: Int? = null): Layer {
            val text = if (tip == null) null else context.resources.getString(tip)
            return showSuccess(context, dismissListener, text)
        }

        /**
         * 单选弹框
         * @param context Context 上下文
         * @param title String 标题
         * @param list List<String> 选择的列表
         * @param listener 选择的监听
         * @param showBtnDetermine 是否显示确定按钮
         */
        fun showSinglePickDialog(
            context: Context,
            title: String = "",
            list: List<String>,
            listener: OnItemSelectedListener,
            showBtnDetermine: Boolean = true,
            dpLayout: Boolean = false
        ) {
            val pickList = arrayListOf<SinglePickE>()
            // An empty list shows a no-data toast and returns before any dialog is built.
            if (list.isNullOrEmpty()) {
                ToastUtil.show(context, context.getString(R.string.default_no_data))
                return
            }
            list.forEach {
                pickList.add(SinglePickE(it))
            }

            val pickAdapter = AdapterSinglePick()

            // Index of the currently highlighted row, shared by the item click handler and the
            // determine button; -1 means nothing is chosen yet.
            var prePosition = -1

            AnyLayer.dialog(context)
                .contentView(if (dpLayout) R.layout.dialog_single_pick1 else R.layout.dialog_single_pick)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(getUnifyAnimatorBottom())
                .bindData(object : DataBinder {
                    override fun bindData(layer: Layer) {
                        layer.getView<TextView>(R.id.tvSelectTitle).text = title

                        // With the determine button the user first highlights a row and then
                        // confirms; without it a single tap on a row both reports and closes.
                        if (showBtnDetermine == true)
                            layer.getView<TextView>(R.id.btnDetermine).setOnClickListener {
                                // Pressing determine with no row highlighted only shows a toast
                                // and keeps the dialog open.
                                if (prePosition == -1) {
                                    ToastUtil.show(context, context.getString(R.string.please_select_one))
                                } else {
                                    listener.onItemSelected(pickAdapter.data[prePosition].name, prePosition)
                                    layer.dismiss()
                                }
                            }
                        else {
                            // The button's container is removed from layout when no confirm step
                            // is wanted.
                            layer.getView<CardView>(R.id.layoutDetermine).visibility = View.GONE
                        }

                        val listView = layer.getView<RecyclerView>(R.id.listView)

                        pickAdapter.apply {
                            // The adapter is set up inside the binder, so its click handler can
                            // close over both layer and prePosition.
                            setOnItemClickListener { _, view, position ->
                                if (showBtnDetermine == true) {
                                    // Only the old and new rows are refreshed. Example:
                                    // prePosition 2, tap row 5: row 2 loses isSelect, row 5 gains
                                    // it, both are redrawn, prePosition becomes 5. Tapping row 5
                                    // again changes nothing.
                                    if (prePosition != position) {
                                        if (prePosition != -1) {
                                            pickAdapter.data[prePosition].isSelect = false
                                            notifyItemChanged(prePosition)
                                        }
                                        pickAdapter.data[position].isSelect = true
                                        notifyItemChanged(position)
                                        prePosition = position
                                    }

                                } else {
                                    // Immediate mode: report the tapped row and close, with no
                                    // highlight kept.
                                    listener.onItemSelected(pickAdapter.data[position].name, position)
                                    layer.dismiss()
                                }

                            }
                        }

                        with(listView){
                            layoutManager = LinearLayoutManager(context)
                            adapter = pickAdapter
                        }

                        // The data goes in last, after the layout manager and adapter are attached
                        // to the RecyclerView.
                        pickAdapter.setNewData(pickList)
                    }
                })
                .onClickToDismiss(R.id.btnCancel)
                .show()
        }

        /**
         * 单选弹框  类似 picker
         */
        fun showSinglePickerDialog(context: Context,title: String = "",list: List<String>,listener: OnItemSelectedListener,textRight:String = context.getString(R.string.determine),textRightColor:Int = R.color.color_theme,showIvRight:Boolean = false) {
            val pickList = arrayListOf<SinglePickE>()
            if (list.isNullOrEmpty()) {
                ToastUtil.show(context, context.getString(R.string.default_no_data))
                return
            }
            list.forEach {
                pickList.add(SinglePickE(it))
            }

            // Wheel-style single choice that dims the window to 0.5 instead of using a background
            // colour; the NumberPicker setup happens in singlePickerDataBinder.
            AnyLayer.dialog(context).apply {
                contentView(R.layout.dialog_single_picker)
                gravity(Gravity.BOTTOM)
                backgroundDimAmount(0.5f)
                cancelableOnTouchOutside(true)
                cancelableOnClickKeyBack(true)
                contentAnimator(getUnifyAnimatorBottom())
                // The raw strings are passed, not pickList; the wheel reads items by index from
                // this list.
                bindData(singlePickerDataBinder(list,showIvRight,title,textRight,context,textRightColor,listener))
                onClickToDismiss(R.id.btnCancel)
                show()
            }
        }

        /**
         * 单选弹框
         * @param context Context 上下文
         * @param title String 标题
         * @param list List<String> 选择的列表
         * @param listener 选择的监听
         */
        fun showLandscapeSelectDialog(
                context: Context,
                title: String,
                list: List<String>,
                listener: OnItemSelectedListener
        ) {
            val pickList = arrayListOf<SinglePickE>()
            if (list.isNullOrEmpty()) {
                ToastUtil.show(context, context.getString(R.string.default_no_data))
                return
            }
            list.forEach {
                pickList.add(SinglePickE(it))
            }

            // Same highlight-then-confirm flow as showSinglePickDialog, but always with a
            // determine button and with AdapterSinglePickDp.
            val dpAdapter = AdapterSinglePickDp()

            // Shared selection index for this dialog; -1 until a row is tapped.
            var prePosition = -1

            // Inflated by hand so the dialog height can be fixed before the layer measures it: 60%
            // of the screen height, e.g. a 2000 px screen gives 1200 px, with the fraction
            // truncated by toInt().
            val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_single_pick_dp, null, false).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    height = (DeviceUtil.getScreenHeight(context) * 0.6f).toInt()
                }
            }

            AnyLayer.dialog(context)
                .contentView(dialogView)
                .gravity(Gravity.BOTTOM)
                .backgroundColorRes(R.color.color_dialog_background)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentAnimator(getUnifyAnimatorBottom())
                .bindData(object : DataBinder {
                    override fun bindData(layer: Layer) {
                        layer.getView<TextView>(R.id.tvSelectTitle).text = title

                        // Determine reports and closes only once a row has been highlighted;
                        // otherwise it shows a toast.
                        layer.getView<TextView>(R.id.btnDetermine).setOnClickListener {
                            if (prePosition == -1) {
                                ToastUtil.show(context, context.getString(R.string.please_select_one))
                            } else {
                                listener.onItemSelected(dpAdapter.data[prePosition].name, prePosition)
                                layer.dismiss()
                            }
                        }

                        val listView = layer.getView<RecyclerView>(R.id.listView)

                        dpAdapter.apply {
                            // Moves the highlight in the same way as the other picker: clear the
                            // old row if there is one, mark the new row, redraw both.
                            setOnItemClickListener { _, view, position ->

                                if (prePosition != position) {
                                    if (prePosition != -1) {
                                        dpAdapter.data[prePosition].isSelect = false
                                        notifyItemChanged(prePosition)
                                    }
                                    dpAdapter.data[position].isSelect = true
                                    notifyItemChanged(position)
                                    prePosition = position
                                }


                            }
                        }

                        listView.layoutManager = LinearLayoutManager(context)
                        listView.adapter = dpAdapter

                        // Rows are loaded after the adapter is attached, so the list renders from
                        // this call.
                        dpAdapter.setNewData(pickList)
                    }
                })
                .onClickToDismiss(R.id.btnCancel)
                .show()
        }

        /**
         * 输入原因的dialog
         * @param context
         * @param title 标题
         */
        fun showEditReasonDialog(
                context: Context,
                title: String = context.getString(R.string.please_input_approval_fail_reason),
                listener: OnDetermineListener
        ) {
            // Bottom sheet asking for free text; btnDetermine is wired with onClick, not
            // onClickToDismiss, so the sheet stays open until valid text is entered.
            AnyLayer.dialog(context).apply {
                contentView(R.layout.dialog_edit_reason)
                gravity(Gravity.BOTTOM)
                backgroundColorRes(R.color.color_dialog_background)
                cancelableOnTouchOutside(true)
                cancelableOnClickKeyBack(true)
                contentAnimator(getUnifyAnimatorBottom())
                // Focuses the input on show and hides the soft keyboard on dismiss.
                onVisibleChangeListener(editReasonVisibleListener())
                bindData(editReasonDataBinder(title))
                // editReasonClickListener checks the text and dismisses the layer itself only when
                // the text is accepted.
                onClick(editReasonClickListener(context, listener), R.id.btnDetermine)
                // Cancel closes without calling the listener.
                onClickToDismiss(R.id.btnCancel)

                show()
            }
        }


        /**
         * datePicker
         * @param context
         */
        fun showDatePickerDialog(
            context: Context,
            listener: DatePickerDialog.OnDateSelectedListener,
            split: String = "-",
            preDate: IntArray? = null,
            maxDate: IntArray? = null,
            minDate: IntArray? = null,
            startYear: Int = 2018,
            endYear: Int = 2030,
            needTime: Boolean = true
        ) {
            // Passes every argument to the project's DatePickerDialog builder. preDate, maxDate
            // and minDate may be null; the year range defaults to 2018 through 2030.
            DatePickerDialog.Builder(context)
                .setOnDateSelectedListener(listener)
                .setPreSelectedDate(preDate)
                .setMaxDate(maxDate)
                .setMinDate(minDate)
                .setStartYear(startYear)
                .setEndYear(endYear)
                .setSplit(split)
                .isNeedTime(needTime)
                .create()
                .show()

        }

        /**
         * datePicker
         * @param context
         */
        fun showMonthPickerDialog(
            context: Context,
            listener: MonthPickerDialog.OnDateSelectedListener,
            split: String = "-",
            preDate: IntArray? = null,
            maxDate: IntArray? = null,
            minDate: IntArray? = null,
            startYear: Int = 2018,
            endYear: Int = 2030
        ) {
            // Same as showDatePickerDialog but with MonthPickerDialog and no time option.
            MonthPickerDialog.Builder(context)
                .setOnDateSelectedListener(listener)
                .setPreSelectedDate(preDate)
                .setMaxDate(maxDate)
                .setMinDate(minDate)
                .setStartYear(startYear)
                .setEndYear(endYear)
                .setSplit(split)
                .create()
                .show()

        }

        /**
         * 自定义弹框
         * @param context
         * @param layoutId
         * @param dataBinder
         * @param cancelableOnTouchOutside
         * @param cancelableOnClickKeyBack
         */
        fun showCustomDialog(
                context: Context,
                layoutId: Int,
                dataBinder: DataBinder,
                backgroundColorRes: Int = R.color.color_dialog_background,
                cancelableOnTouchOutside: Boolean = false,
                cancelableOnClickKeyBack: Boolean = false,
                gravity: Int = Gravity.CENTER,
                contentAnimator: AnimatorCreator = getUnifyAnimator(),
                dismissIds: Int = R.id.btnCancel
        ): Unit {
            // Generic dialog for a caller-supplied layout; the caller's dataBinder does all view
            // setup, and only the single dismissIds view closes it by click.
            AnyLayer.dialog(context).apply {
                contentView(layoutId)
                backgroundColorRes(backgroundColorRes)
                cancelableOnTouchOutside(cancelableOnTouchOutside)
                cancelableOnClickKeyBack(cancelableOnClickKeyBack)
                gravity(gravity)
                contentAnimator(contentAnimator)
                // Only one id can be given; by default it is btnCancel, which the custom layout
                // needs to contain for click-to-close to apply.
                onClickToDismiss(dismissIds)
                bindData(dataBinder)
                show()
            }
        }

        /**
         * 自定义弹框，背景为遮罩透明度
         */
        fun showDimmedCustomDialog(
                context: Context,
                layoutId: Int,
                dataBinder: DataBinder,
                backgroundDimAmount: Float = 0.5f,
                cancelableOnTouchOutside: Boolean = false,
                cancelableOnClickKeyBack: Boolean = false,
                gravity: Int = Gravity.CENTER,
                contentAnimator: AnimatorCreator = getUnifyAnimator(),
                dismissIds: Int = R.id.btnCancel,
                onCancelListener:OnClickListener?=null
        ) {
            // Same as showCustomDialog but it dims the window instead of setting a background
            // colour, and it can run a listener on the dismissing click.
            AnyLayer.dialog(context).apply {
                contentView(layoutId)
                // Dim level, with 0.5f as the default.
                backgroundDimAmount(backgroundDimAmount)
                cancelableOnTouchOutside(cancelableOnTouchOutside)
                cancelableOnClickKeyBack(cancelableOnClickKeyBack)
                gravity(gravity)
                contentAnimator(contentAnimator)
                // onCancelListener, if given, runs when the dismissIds view is clicked as well as
                // the layer closing.
                onClickToDismiss(onCancelListener,dismissIds)
                bindData(dataBinder)
                show()
            }
        }

        /**
         * 自定义弹框
         * withProportion、heightProportion 为弹框宽高占屏幕宽高的比例
         */
        fun showSizedCustomDialog(
                context: Context,
                layoutId: Int,
                dataBinder: DataBinder,
                backgroundDimAmount: Float = 0.5f,
                withProportion:Float=1f,
                heightProportion:Float = 1f,
                cancelableOnTouchOutside: Boolean = false,
                cancelableOnClickKeyBack: Boolean = false,
                gravity: Int = Gravity.CENTER,
                contentAnimator: AnimatorCreator = getUnifyAnimator(),
                dismissIds: Int = R.id.btnCancel,
                onCancelListener:OnClickListener?=null
        ) {
            // The view is inflated before the layer gets it so that its size can be fixed as a
            // fraction of the screen.
            val dialogView = LayoutInflater.from(context).inflate(layoutId, null, false).apply {
                layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).apply {
                    // Width in pixels is the screen width times withProportion, truncated, e.g.
                    // 1080 × 0.8 = 864; the default of 1f gives the full screen width.
                    width = (DeviceUtil.getScreenWidth(context) * withProportion).toInt()
                    // Height uses the screen height in the same way, e.g. 2000 × 0.6 = 1200.
                    height = (DeviceUtil.getScreenHeight(context) * heightProportion).toInt()
                }
            }
            AnyLayer.dialog(context).apply {
                contentView(dialogView)
                backgroundDimAmount(backgroundDimAmount)
                cancelableOnTouchOutside(cancelableOnTouchOutside)
                cancelableOnClickKeyBack(cancelableOnClickKeyBack)
                gravity(gravity)
                contentAnimator(contentAnimator)
                onClickToDismiss(onCancelListener,dismissIds)
                bindData(dataBinder)
                show()
            }
        }



        /**
         * 分享dialog
         * @param context
         */
        fun showShareDialog(context: Context,shareAction: ShareAction) {
            // Bottom share sheet; the caller's ShareAction supplies the content, and the sheet
            // only picks the target platform.
            AnyLayer.dialog(context).apply {
                contentView(R.layout.dialog_share)
                gravity(Gravity.BOTTOM)
                backgroundColorRes(R.color.color_dialog_background)
                cancelableOnTouchOutside(true)
                cancelableOnClickKeyBack(true)
                contentAnimator(getUnifyAnimatorBottom())
                // Each platform view shares and then closes the sheet; cancelTv closes it without
                // sharing.
                bindData(shareDataBinder(shareAction))
                onClickToDismiss(R.id.cancelTv)

                show()
            }
        }

        /**
         * 用户协议
         * @param context Context
         * @param onAgree Function0<Unit>
         * @param onDisAgree Function0<Unit>
         */
        fun showAgreementDialog(context: Context, onAgree: () -> Unit, onDisAgree: () -> Unit) {
            // Agreement prompt that only closes through its buttons; outside taps and the back key
            // are disabled.
            AnyLayer.dialog(context).apply {
                contentView(R.layout.dialog_agreement)
                backgroundColorRes(R.color.color_dialog_background)
                cancelableOnTouchOutside(false)
                cancelableOnClickKeyBack(false)
                gravity(Gravity.CENTER)
                contentAnimator(getUnifyAnimator())
                bindData(object : DataBinder {
                    override fun bindData(layer: Layer) {
                        val tvTitle = layer.getView<TextView>(R.id.tvTitle)
                        val tvContent = layer.getView<TextView>(R.id.tvContent)
                        val btnCancel = layer.getView<TextView>(R.id.btnCancel)
                        val btnEnsure = layer.getView<TextView>(R.id.btnEnsure)
                        val tvAgreement = layer.getView<TextView>(R.id.tvAgreement)

                        // The first stage shows the agreement text; btnCancel can swap it for the
                        // disagree text.
                        tvContent.setText(R.string.agreement_content)
                        // LinkMovementMethod is what routes taps to the ClickableSpan in the text;
                        // without it the span is drawn but never clicked.
                        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
                        // A transparent highlight stops the pressed span from being drawn with a
                        // coloured background.
                        tvAgreement.highlightColor = ContextCompat.getColor(context, R.color.color_transparent)
                        // getStr colours the part of the tip text that starts at index 8 with the
                        // theme colour.
                        tvAgreement.text = getStr(context, context.getText(R.string.agreement_read_tip).toString())
                        // btnCancel works in two steps: the first press only switches to the
                        // disagree texts, and the second calls onDisAgree and closes.
                        btnCancel.setOnClickListener {
                            // tvContent.isSelected is used as the stage flag: false for the first
                            // stage, true once the disagree texts are showing.
                            if (tvContent.isSelected) {
                                onDisAgree()
                                layer.dismiss()
                            } else {
                                // The title is hidden and all three texts are replaced, so
                                // btnEnsure now reads as agree-and-continue.
                                tvTitle.visibility = View.GONE
                                tvContent.text = context.getText(R.string.agreement_disagree_tip)
                                btnCancel.text = context.getText(R.string.agreement_disagree_quit)
                                btnEnsure.text = context.getText(R.string.agreement_agree_continue)
                                // Setting the flag makes the next cancel press take the quit
                                // branch.
                                tvContent.isSelected = true
                            }
                        }
                    }
                })

                // btnEnsure calls onAgree and closes at either stage.
                onClickToDismiss(agreeClickListener(onAgree), R.id.btnEnsure)

                show()
            }
        }

        /**
         * Builds the agreement tip text with a ClickableSpan from index 8 to the end of str;
         * setSpan needs the string to be at least 8 characters long.
         */
        private fun getStr(context: Context, str: String): SpannableString {
            val spannableString = SpannableString(str)
            // SPAN_INCLUSIVE_EXCLUSIVE means text inserted at the span's start takes on the style
            // and text inserted at its end does not.
            spannableString.setSpan(
                clickableSpan(context),
                8, str.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            return spannableString
        }

        // 弹框使用的动画、数据绑定与点击监听

        private fun unifyAnimatorCreator(): AnimatorCreator {
            // Zoom-plus-alpha animators, used by the centred dialogs and the popup.
            return object : AnimatorCreator {
                override fun createInAnimator(target: View): Animator {
                    return AnimatorHelper.createZoomAlphaInAnim(target)
                }

                override fun createOutAnimator(target: View): Animator {
                    return AnimatorHelper.createZoomAlphaOutAnim(target)
                }
            }
        }

        private fun unifyAnimatorBottomCreator(): AnimatorCreator {
            // Bottom-slide animators, used by the bottom-gravity sheets.
            return object : AnimatorCreator {
                override fun createInAnimator(target: View): Animator {
                    return AnimatorHelper.createBottomInAnim(target)
                }

                override fun createOutAnimator(target: View): Animator {
                    return AnimatorHelper.createBottomOutAnim(target)
                }
            }
        }

        /**
         * Puts the message into tvContent when the tip dialog binds.
         */
        private fun tipDataBinder(content: String): DataBinder {
            return object : DataBinder {
                override fun bindData(layer: Layer) {
                    layer.getView<TextView>(R.id.tvContent).text = content
                }
            }
        }

        /**
         * Chooses a callback by clicked view id: btnEnsure runs confirmListener, and any other id,
         * which in practice is btnCancel, runs cancelListener if one was given.
         */
        private fun confirmClickListener(confirmListener: ConfirmListener, cancelListener: ConfirmListener?): OnClickListener {
            return object : OnClickListener {
                override fun onClick(layer: Layer, v: View) {
                    if (v.id == R.id.btnEnsure) {
                        confirmListener.onConfirm()
                    } else {
                        // The safe call makes the cancel callback optional; with none given,
                        // cancel only dismisses.
                        cancelListener?.onConfirm()
                    }
                }
            }
        }

        /**
         * Fills tvContent of the ask dialog with the question text.
         */
        private fun askDataBinder(content: String): DataBinder {
            return object : DataBinder {
                override fun bindData(layer: Layer) {
                    layer.getView<TextView>(R.id.tvContent).text = content
                }
            }
        }

        /**
         * Runs onSure for every clicked id except btnCancel, so the normal update and the forced
         * update share one handler.
         */
        private fun updateClickListener(onSure: () -> Unit): OnClickListener {
            return object : OnClickListener {
                override fun onClick(layer: Layer, v: View) {
                    // With force on, btnCancel is GONE and cannot be clicked, so only btnForce
                    // reaches this check.
                    if (v.id != R.id.btnCancel) {
                        onSure()
                    }
                }
            }
        }

        /**
         * Chooses the buttons from force: true shows only btnForce, false shows btnCancel and
         * btnEnsure and hides btnForce.
         */
        private fun updateDataBinder(content: String, force: Boolean): DataBinder {
            return object : DataBinder {
                override fun bindData(layer: Layer) {
                    layer.getView<TextView>(R.id.tvContent).text = content
                    // 强制更新时只保留强制更新按钮
                    layer.getView<View>(R.id.btnForce).visibility = if (force) View.VISIBLE else View.GONE
                    // Hiding cancel in forced mode leaves no way to close the dialog without
                    // running onSure, because back and outside taps are disabled too.
                    layer.getView<View>(R.id.btnCancel).visibility = if (force) View.GONE else View.VISIBLE
                    layer.getView<View>(R.id.btnEnsure).visibility = if (force) View.GONE else View.VISIBLE
                }
            }
        }

        /**
         * Tints the spinner with the theme colour during binding.
         */
        private fun loadingDataBinder(context: Context): DataBinder {
            return object : DataBinder {
                override fun bindData(layer: Layer) {
                    // SRC_IN keeps the drawable's shape and alpha but replaces its colour; the
                    // safe call skips tinting if the drawable is null.
                    layer.getView<ProgressBar>(R.id.progressBar).indeterminateDrawable?.setColorFilter(
                        ContextCompat.getColor(context, R.color.color_theme),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }

        /**
         * Puts the error text into tvContent; only used when the tip is non-blank.
         */
        private fun failedDataBinder(tip: String): DataBinder {
            return object : DataBinder {
                override fun bindData(layer: Layer) {
                    layer.getView<TextView>(R.id.tvContent).text = tip
                }
            }
        }

        /**
         * Wraps the optional DismissListener in AnyLayer's two-phase dismiss callback; only the
         * finished phase is forwarded.
         */
        private fun successDismissListener(dismissListener: DismissListener?): Layer.OnDismissListener {
            return object : Layer.OnDismissListener {
                override fun onDismissing(layer: Layer) {
                }

                /**
                 * Runs after the out-animation completes, so the caller's callback sees the layer
                 * fully gone.
                 */
                override fun onDismissed(layer: Layer) {
                    dismissListener?.onDismissed()
                }
            }
        }

        /**
         * Puts the success text into tvContent; only used when the tip is non-blank.
         */
        private fun successDataBinder(tip: String): DataBinder {
            return object : DataBinder {
                override fun bindData(layer: Layer) {
                    layer.getView<TextView>(R.id.tvContent).text = tip
                }
            }
        }

        /**
         * Sets up the NumberPicker wheel, the optional right icon and the determine button of
         * showSinglePickerDialog.
         */
        private fun singlePickerDataBinder(
            list: List<String>,
            showIvRight: Boolean,
            title: String,
            textRight: String,
            context: Context,
            textRightColor: Int,
            listener: OnItemSelectedListener
        ): DataBinder {
            return object : DataBinder {
                override fun bindData(layer: Layer) {
                    layer.getView<TextView>(R.id.tvSelectTitle).text = title
                    layer.getView<View>(R.id.ivRight).visibility = if (showIvRight) View.VISIBLE else View.GONE

                    val picker = layer.getView<NumberPicker>(R.id.pickerView)
                    // The wheel's values are list indices: a 3-item list gives 0..2. The caller
                    // has already returned on an empty list, so maxValue is never below 0.
                    picker.minValue = 0
                    picker.maxValue = list.size - 1
                    // displayedValues shows the strings in place of the numbers; its length must
                    // cover maxValue - minValue + 1, which list.size equals.
                    picker.displayedValues = list.toTypedArray()

                    val btnDetermine = layer.getView<TextView>(R.id.btnDetermine)
                    btnDetermine.text = textRight
                    btnDetermine.setTextColor(ContextCompat.getColor(context, textRightColor))
                    // Reports the item at the wheel's current index and closes; the wheel always
                    // has a value, so no empty-selection check is needed.
                    btnDetermine.setOnClickListener {
                        listener.onItemSelected(list[picker.value], picker.value)
                        layer.dismiss()
                    }
                }
            }
        }

        /**
         * Manages the soft keyboard for the reason sheet across its show and dismiss.
         */
        private fun editReasonVisibleListener(): Layer.OnVisibleChangeListener {
            return object : Layer.OnVisibleChangeListener {
                override fun onShow(layer: Layer) {
                    // Focusing the field on show puts the cursor there for typing right away.
                    layer.getView<EditText>(R.id.etReason).requestFocus()
                }

                override fun onDismiss(layer: Layer) {
                    // 关闭时收起软键盘
                    val etReason = layer.getView<EditText>(R.id.etReason)
                    val imm = etReason.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // Uses the field's window token to hide the keyboard, so it does not stay open
                    // over the screen once the sheet is gone.
                    imm.hideSoftInputFromWindow(etReason.windowToken, 0)
                }
            }
        }

        /**
         * Sets the reason sheet's title, which defaults to the approval-fail prompt string.
         */
        private fun editReasonDataBinder(title: String): DataBinder {
            return object : DataBinder {
                override fun bindData(layer: Layer) {
                    layer.getView<TextView>(R.id.tvTitle).text = title
                }
            }
        }

        /**
         * Accepts the reason only if it is non-empty after trimming; otherwise a toast is shown
         * and the sheet stays open.
         */
        private fun editReasonClickListener(context: Context, listener: OnDetermineListener): OnClickListener {
            return object : OnClickListener {
                override fun onClick(layer: Layer, v: View) {
                    // Trimming means input that is only whitespace, e.g. "   ", is treated as
                    // empty.
                    val content = layer.getView<EditText>(R.id.etReason).text.toString().trim()
                    if (content.isEmpty()) {
                        ToastUtil.show(context, context.getString(R.string.please_input_approval_fail_reason))
                    } else {
                        // The listener gets the trimmed text before the layer is dismissed.
                        listener.onDetermine(content)
                        layer.dismiss()
                    }
                }
            }
        }

        /**
         * Attaches the two platform buttons to the same ShareAction, changing only its platform
         * before each share.
         */
        private fun shareDataBinder(shareAction: ShareAction): DataBinder {
            return object : DataBinder {
                override fun bindData(layer: Layer) {
                    layer.getView<View>(R.id.wechatTv).setOnClickListener {
                        // WeChat chat share, then close the sheet.
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share()
                        layer.dismiss()
                    }
                    layer.getView<View>(R.id.circleTv).setOnClickListener {
                        // WeChat Moments share, then close the sheet.
                        shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share()
                        layer.dismiss()
                    }
                }
            }
        }

        /**
         * Calls onAgree on click; closing is done by onClickToDismiss, not here.
         */
        private fun agreeClickListener(onAgree: () -> Unit): OnClickListener {
            return object : OnClickListener {
                override fun onClick(layer: Layer, v: View) {
                    onAgree()
                }
            }
        }

        /**
         * The span's text is drawn in the theme colour with no underline.
         */
        private fun clickableSpan(context: Context): ClickableSpan {
            return object : ClickableSpan() {
                override fun onClick(widget: View) {
                }

                /**
                 * Without this override the span would use the default link colour and underline.
                 */
                override fun updateDrawState(ds: TextPaint) {
                    ds.color = ContextCompat.getColor(context, R.color.color_theme)
                    ds.isUnderlineText = false
                }
            }
        }


    }
}
