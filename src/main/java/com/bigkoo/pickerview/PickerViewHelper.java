/*
 * Builds and shows a dialog picker for choosing a date down to the day, anchored to the bottom of
 * the screen and configured through the TimePickerBuilder fluent API. The short overload fixes the
 * range from 1 January 2018 to now, preselects now and passes no dialog listeners; the long
 * overload does all the work. Tapping the layout's confirm button reports the chosen date to the
 * caller's OnTimeSelectListener and then closes the dialog.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.BasePickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class PickerViewHelper {

    /**
     * 从2018年1月1日 至 当前时间
     */
    public static void showPaperPicker(final Context context, OnTimeSelectListener listener) {
        // Calendar months are zero-based, so set(2018, 0, 1) means 1 January 2018; the hour,
        // minute and second keep the current time of day because this set call leaves them
        // untouched.
        Calendar startDate = Calendar.getInstance();
        startDate.set(2018, 0, 1);
        // endDate and selectedDate are both "now", so the wheels open on today, which is also the
        // last day that can be chosen.
        Calendar endDate = Calendar.getInstance();
        Calendar selectedDate = Calendar.getInstance();
        showPaperPicker(context, startDate, endDate, selectedDate, listener, null, null);
    }

    /**
     * 显示精确到“年月日”的时间选择器
     */
    public static void showPaperPicker(final Context context,
                                         Calendar startDate,
                                         Calendar endDate,
                                         Calendar selectedDate,
                                         OnTimeSelectListener listener,
                                       DialogInterface.OnShowListener onShowListener,
                                       DialogInterface.OnDismissListener onDismissListener) {
        // If any of the three calendars is null, nothing is built or shown and no error is
        // reported to the caller.
        if (startDate != null && endDate != null && selectedDate != null) {
            // The type array shows the year, month and day wheels and hides hour, minute and
            // second; the six divider types give one entry per wheel position; isDialog(true) puts
            // the picker in dialog mode, which the getDialog handling below relies on.
            TimePickerView pickerView = new TimePickerBuilder(context, listener)
                    .setLayoutRes(R.layout.paper_pickerview, new CustomListener() {
                        @Override
                        public void customLayout(final BasePickerView basePickerView, View v) {
                            // v comes from paper_pickerview, so that layout must contain a
                            // TextView with id btnSubmit; otherwise setOnClickListener is called
                            // on null.
                            TextView btnSubmit = (TextView) v.findViewById(R.id.btnSubmit);
                            btnSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The selection is reported through returnData before dismiss
                                    // closes the dialog.
                                    basePickerView.returnData();
                                    basePickerView.dismiss();
                                }
                            });
                        }
                    })
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setType(new boolean[]{true, true, true, false, false, false})//分别对应年月日时分秒
                    .isDialog(true)
                    .setItemVisibleCount(7)
                    .setLineSpacingMultiplier(2)
                    .setTextColorCenter(Color.parseColor("#333333"))
                    .setTextColorOut(Color.parseColor("#999999"))
                    .setContentTextSize(16)
                    .setDividerTypes(
                            WheelView.DividerType.ROUND_LEFT,
                            WheelView.DividerType.RECTANGLE,
                            WheelView.DividerType.ROUND_RIGHT,
                            WheelView.DividerType.ROUND_LEFT,
                            WheelView.DividerType.RECTANGLE,
                            WheelView.DividerType.ROUND_RIGHT)
                    .isAlphaGradient(true)
                    .build();

            // If getDialog returns null, the layout and window changes below are skipped.
            Dialog mDialog = pickerView.getDialog();
            if (mDialog != null) {
                // Stretches the container to full width with zero side margins and pins it to the
                // bottom, replacing whatever layout params the builder set.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        Gravity.BOTTOM);
                params.leftMargin = 0;
                params.rightMargin = 0;
                pickerView.getDialogContainerLayout().setLayoutParams(params);

                Window dialogWindow = mDialog.getWindow();
                if (dialogWindow != null) {
                    dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                    dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                    // A dim amount of 0.3 on the 0 to 1 scale darkens the screen behind the dialog
                    // by 30 percent.
                    dialogWindow.setDimAmount(0.3f);
                }
            }
            // Listeners are attached before show() so that the show listener fires for this
            // display.
            if (onShowListener != null) {
                mDialog.setOnShowListener(onShowListener);
            }
            if (onDismissListener != null) {
                mDialog.setOnDismissListener(onDismissListener);
            }
            pickerView.show();
        }
    }
}
