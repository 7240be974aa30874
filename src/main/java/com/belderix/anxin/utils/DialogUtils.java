/*
 * Builds bottom-sheet and pop-up dialogs on top of the NiceDialog builder and shows each one
 * through the calling activity's support fragment manager. Every method follows the same steps:
 * init, set a layout, fill and wire the views inside convertView, set outside-cancel and bottom
 * placement, then show. The picker dialogs keep the current choice in a one-element array. The
 * wheel's selection listener updates that array and the sure button reads it, so the callback sees
 * the last settled value, or the default if the wheel never reported a selection. The nested
 * interfaces define the callbacks and the value codes that the pickers convert to and from wheel
 * rows.
 */
package com.belderix.anxin.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.belderix.anxin.R;
import com.belderix.anxin.ui.base.BaseActivity;
import com.othershe.nicedialog.BaseNiceDialog;
import com.othershe.nicedialog.NiceDialog;
import com.othershe.nicedialog.ViewConvertListener;
import com.othershe.nicedialog.ViewHolder;

import java.util.ArrayList;

/**
 * Holds only static methods and callback interfaces and keeps no instance state, so each call
 * builds and shows a new dialog.
 */
public class DialogUtils {

    /**
     *  选择自动类型
     */
    public static void selectTrackType(BaseActivity context, int defaultTrackType, OnSelectTrackTypeDialogCallback onSelectTrackTypeDialogCallback){
        // Shows a three-row wheel of track types and, when sure is tapped, reports the chosen type
        // code through the callback rather than the row index.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_select_language_bottom)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {

                        // A one-element array is used because the anonymous listeners below may
                        // only capture effectively final locals but must change the choice.
                        // Starting from the default means tapping sure without scrolling returns
                        // defaultTrackType unchanged, even if it matches none of the three codes.
                        final int[] trackType = {defaultTrackType};
                        final WheelView typeWhellView = viewHolder.getView(R.id.wv_language);
                        ArrayList<String> typeList =new ArrayList<> ();
                        typeList.add("自动1");
                        typeList.add("自动2");
                        typeList.add("自动3");

                        // The order of rows here fixes the index-to-code mapping used by both the
                        // preselection and the selection listener: row 0 is AUTO_1, row 1 is
                        // AUTO_2 and row 2 is AUTO_3.
                        typeWhellView.setAdapter(new ArrayWheelAdapter(typeList));
                        typeWhellView.setCyclic(false);

                        typeWhellView.setDividerColor(context.getResources().getColor(R.color.color_EEEEEE));
                        typeWhellView.setTextColorCenter(context.getResources().getColor(R.color.color_2A2A2A));
                        typeWhellView.setTextColorOut(context.getResources().getColor(R.color.color_999999));

                        // 设置两横线之间的间隔倍数
                        typeWhellView.setLineSpacingMultiplier(2.5f);
                        // 设置文字大小
                        typeWhellView.setTextSize(17);

                        // Moves the wheel to the row of the default code, for example AUTO_2 (3)
                        // selects row 1. An unknown default makes no setCurrentItem call and
                        // leaves trackType unchanged.
                        if(OnSelectTrackTypeDialogCallback.AUTO_1 == defaultTrackType){
                            typeWhellView.setCurrentItem(0);
                        } else if(OnSelectTrackTypeDialogCallback.AUTO_2 == defaultTrackType){
                            typeWhellView.setCurrentItem(1);
                        }else if(OnSelectTrackTypeDialogCallback.AUTO_3 == defaultTrackType){
                            typeWhellView.setCurrentItem(2);
                        }

                        // Tapping the view with id rl_root closes the dialog without calling back,
                        // the same as cancel.
                        viewHolder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });

                        // Dismisses first and then reports, so the callback runs while the dialog
                        // is already closing; the value passed is whatever the listener last
                        // stored in trackType.
                        viewHolder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                                // The callback is optional; when it is null, sure only closes the
                                // dialog.
                                if(null != onSelectTrackTypeDialogCallback){
                                    onSelectTrackTypeDialogCallback.onItemCallback(trackType[0]);
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });

                        // Converts each settled row back to its code; an index outside 0..2 leaves
                        // the previous value in place.
                        typeWhellView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                if(0 == index){
                                    trackType[0] = OnSelectTrackTypeDialogCallback.AUTO_1;
                                } else if(1 == index){
                                    trackType[0] = OnSelectTrackTypeDialogCallback.AUTO_2;
                                }else if(2 == index){
                                    trackType[0] = OnSelectTrackTypeDialogCallback.AUTO_3;
                                }
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(context.getSupportFragmentManager());
    }


    /**
     * 底部弹出列表Dialog
     */
    public static void bottomEjectListDialog(BaseActivity context, String titleText,
                                             ArrayList<String> list, String defaultItemText,
                                             IBaseDialogCallback iBaseDialogCallback){
        // Holds the row to report. It is declared outside convertView and is shared by the
        // preselection loop, the wheel listener and the sure button of this one dialog.
        final int[] defaultSelectedItemIndex = {0};

        // A null list is replaced by an empty one, so the adapter and the loop below never see
        // null; the wheel then shows no rows and sure reports index 0.
        ArrayList<String> finalContentList = list == null?new ArrayList<>():list;
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_bottom_eject_list)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {

                        TextView titleTextView = viewHolder.getView(R.id.tv_title);
                        titleTextView.setText(titleText);
                        final WheelView whellView = viewHolder.getView(R.id.wv_language);
                        // The wheel shows the strings exactly as given, so the index reported
                        // later is a position in this same list.
                        whellView.setAdapter(new ArrayWheelAdapter(finalContentList));
                        whellView.setCyclic(false);
                        whellView.setDividerColor(context.getResources().getColor(R.color.color_EEEEEE));
                        whellView.setTextColorCenter(context.getResources().getColor(R.color.color_2A2A2A));
                        whellView.setTextColorOut(context.getResources().getColor(R.color.color_999999));

                        // 设置两横线之间的间隔倍数
                        whellView.setLineSpacingMultiplier(2.5f);
                        // 设置文字大小
                        whellView.setTextSize(17);



                        // Searches for defaultItemText without breaking out of the loop, so with
                        // duplicates the last match wins: for "A","B","A" with default "A", index
                        // 2 is selected. TextUtils.equals also treats two nulls as equal, and if
                        // nothing matches the index stays 0.
                        for(int i=0;i<finalContentList.size();i++){
                            if(TextUtils.equals(defaultItemText,finalContentList.get(i))){
                                defaultSelectedItemIndex[0] = i;
                            }
                        }
                        // Preselects the row that was found; this index also remains the reported
                        // value until the user scrolls.
                        whellView.setCurrentItem(defaultSelectedItemIndex[0]);

                        viewHolder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });

                        // Reports the row index into finalContentList rather than its text, so the
                        // caller must map it back through the list it passed in.
                        viewHolder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                                if(null != iBaseDialogCallback){
                                    iBaseDialogCallback.onItemCallback(defaultSelectedItemIndex[0]);
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });

                        whellView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                // Overwrites the shared index with each settled row, so the last
                                // position before sure is the one reported.
                                defaultSelectedItemIndex[0] = index;
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(context.getSupportFragmentManager());
    }


    /**
     * 底部弹出编辑Dialog
     */
    public static void bottomEditTextDialog(BaseActivity context, String titleText,String tipText,
                                            String defaultText, IEditTextDialogCallback iEditTextDialogCallback){
        // Shows a bottom sheet with a title, a hint line and a text field prefilled with
        // defaultText. It filters typing into a short decimal number and passes the text to the
        // callback, whose return value decides whether the sheet closes.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_bottom_edittext)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {

                        TextView tipTextVew = viewHolder.getView(R.id.tv_tip);
                        tipTextVew.setText(tipText);


                        TextView titleTextView = viewHolder.getView(R.id.tv_title);
                        titleTextView.setText(titleText);
                        EditText contentEditText = viewHolder.getView(R.id.ed_content);

                        contentEditText.setText(defaultText);
                        // defaultText must not be null, because its length is used to place the
                        // cursor after the prefilled text.
                        contentEditText.setSelection(defaultText.length());
                        // Every setText call inside this watcher triggers onTextChanged again
                        // before the outer call finishes, so each correction is reprocessed as a
                        // nested change. The outer call keeps working on the old str it read at
                        // the start.
                        contentEditText.addTextChangedListener(new TextWatcher() {
                            /**
                             * 输入文字中的状态，count是一次性输入字符数
                             */
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                // 获取输入框的内容
                                String str = contentEditText.getText().toString();
                                // Strips a leading point and returns at once, leaving the nested
                                // call triggered by setText to check the remaining text; for
                                // example ".5" becomes "5".
                                if (contentEditText.getText().toString().startsWith(".")) {//第一位禁止输入小数点
                                    contentEditText.setText(str.substring(1));
                                    return;
                                }
                                //长度超过4位时去掉末尾的小数点
                                if (str.endsWith(".") && str.length() > 4) {
                                    // The trailing point is dropped only when the text is already
                                    // over four characters: "1234." becomes "1234", while shorter
                                    // text such as "12." keeps its point.
                                    contentEditText.setText(str.substring(0, str.length() - 1));
                                }
                                if (str.length() > 3 && str.contains(".")) {
                                }
                                //已有小数点时不再允许输入小数点
                                if (str.contains(".")) {
                                    // The digit set is chosen again on every change, so deleting
                                    // the point switches back to the number_digits_tip_text set
                                    // and a point can be typed again.
                                    contentEditText.setKeyListener(DigitsKeyListener.getInstance(context.getResources().getString((R.string.number_no_point_digits_tip_text))));
                                } else {
                                    contentEditText.setKeyListener(DigitsKeyListener.getInstance(context.getResources().getString((R.string.number_digits_tip_text))));
                                }
                                // The length limit applies only beyond three characters. With no
                                // point, indexOf gives -1, so any fourth character is removed and
                                // whole numbers stop at three digits; for example "1234" becomes
                                // "123".
                                if (str.length() > 3) {
                                    // With a point, the last character is cut while more than one
                                    // character follows the point. For "12.34" the point is at 2
                                    // and the limit is 5 - 2 = 3, so it becomes "12.3"; for
                                    // "123.4", 3 < 3 is false, so it stays.
                                    if (str.indexOf(".") < str.length() - 2) {
                                        //超出长度限制时删除最后一位
                                        contentEditText.setText(str.substring(0, str.length() - 1));
                                        // setText leaves the cursor at the start, so it is moved
                                        // back to the end of the shortened text so that typing
                                        // keeps appending.
                                        contentEditText.setSelection(contentEditText.getText().toString().length());
                                    }
                                }
                            }

                            /**
                             * 输入文字后的状态
                             */
                            @Override
                            public void afterTextChanged(Editable s) {

                            }

                            /**
                             * 输入文字前的状态
                             */
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }
                        });


                        viewHolder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });

                        // Unlike the picker dialogs, sure does not close this sheet by itself. The
                        // sheet closes only when the callback returns true, so a caller can reject
                        // the text and keep the sheet open; with no callback, sure does nothing.
                        viewHolder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if(null != iEditTextDialogCallback){
                                    // Reads the field again through the view holder at click time,
                                    // so the callback receives the current filtered text, such as
                                    // "12.3".
                                    if (iEditTextDialogCallback
                                            .onItemCallback(((EditText)viewHolder.getView(R.id.ed_content)).getText().toString())) {
                                        baseNiceDialog.dismiss();
                                    }
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(context.getSupportFragmentManager());
    }


    /**
     * 选择整定电流
     */
    public static void selectZhengDingDianLiu(BaseActivity context, int defaultCurrent, OnSelectZhengDingDianLiuDialogCallback onSelectZhengDingDianLiuDialogCallback){
        // Follows the same wheel flow as selectTrackType, offering 100, 125 and 140. The reported
        // code equals the number shown, so row 1 reports 125.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_select_zheng_ding_dian_liu_bottom)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {

                        // Starts at defaultCurrent, so tapping sure without scrolling returns it
                        // even if it is not one of the three codes.
                        final int[] current = {defaultCurrent};
                        final WheelView typeWhellView = viewHolder.getView(R.id.wv_language);
                        ArrayList<String> typeList =new ArrayList<> ();
                        typeList.add("100");
                        typeList.add("125");
                        typeList.add("140");

                        typeWhellView.setAdapter(new ArrayWheelAdapter(typeList));
                        typeWhellView.setCyclic(false);

                        typeWhellView.setDividerColor(context.getResources().getColor(R.color.color_EEEEEE));
                        typeWhellView.setTextColorCenter(context.getResources().getColor(R.color.color_2A2A2A));
                        typeWhellView.setTextColorOut(context.getResources().getColor(R.color.color_999999));

                        // 设置两横线之间的间隔倍数
                        typeWhellView.setLineSpacingMultiplier(2.5f);
                        // 设置文字大小
                        typeWhellView.setTextSize(17);

                        // An unlisted default such as 120 makes no setCurrentItem call and is
                        // still reported unless the wheel is moved.
                        if(OnSelectZhengDingDianLiuDialogCallback.ZHNEG_DING_DIAN_LIU_100 == defaultCurrent){
                            typeWhellView.setCurrentItem(0);
                        } else if(OnSelectZhengDingDianLiuDialogCallback.ZHNEG_DING_DIAN_LIU_125 == defaultCurrent){
                            typeWhellView.setCurrentItem(1);
                        } else if(OnSelectZhengDingDianLiuDialogCallback.ZHNEG_DING_DIAN_LIU_140 == defaultCurrent){
                            typeWhellView.setCurrentItem(2);
                        }

                        viewHolder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });

                        // Dismisses the sheet, then passes current[0] to the callback if one was
                        // given.
                        viewHolder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                                if(null != onSelectZhengDingDianLiuDialogCallback){
                                    onSelectZhengDingDianLiuDialogCallback.onItemCallback(current[0]);
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });

                        // Rows 0, 1 and 2 map to 100, 125 and 140; this mapping must stay in step
                        // with the order of typeList and with the preselection above.
                        typeWhellView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                if(0 == index){
                                    current[0] = OnSelectZhengDingDianLiuDialogCallback.ZHNEG_DING_DIAN_LIU_100;
                                } else if(1 == index){
                                    current[0] = OnSelectZhengDingDianLiuDialogCallback.ZHNEG_DING_DIAN_LIU_125;
                                } else if(2 == index){
                                    current[0] = OnSelectZhengDingDianLiuDialogCallback.ZHNEG_DING_DIAN_LIU_140;
                                }
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(context.getSupportFragmentManager());
    }

    /**
     * 选择保护级别
     */
    public static void selectProtectionLevel(BaseActivity context, int defaultSelectProtectionLevel, OnSelectProtectionLevelDialogCallback onSelectProtectionLevelDialogCallback){
        // A five-row version of the same flow for protection levels 100 to 500 in steps of 100.
        // The reported code equals the text shown, so row 3 reports 400.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_select_protection_level_bottom)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {

                        // The initial value is the default, which is reported as is if the wheel
                        // never reports a selection.
                        final int[] protectionLevel = {defaultSelectProtectionLevel};
                        final WheelView typeWhellView = viewHolder.getView(R.id.wv_language);
                        ArrayList<String> typeList =new ArrayList<> ();
                        typeList.add("100");
                        typeList.add("200");
                        typeList.add("300");
                        typeList.add("400");
                        typeList.add("500");

                        typeWhellView.setAdapter(new ArrayWheelAdapter(typeList));
                        typeWhellView.setCyclic(false);

                        typeWhellView.setDividerColor(context.getResources().getColor(R.color.color_EEEEEE));
                        typeWhellView.setTextColorCenter(context.getResources().getColor(R.color.color_2A2A2A));
                        typeWhellView.setTextColorOut(context.getResources().getColor(R.color.color_999999));

                        // 设置两横线之间的间隔倍数
                        typeWhellView.setLineSpacingMultiplier(2.5f);
                        // 设置文字大小
                        typeWhellView.setTextSize(17);

                        // Each known level moves the wheel to row level / 100 - 1, so 300 goes to
                        // row 2; any other value makes no setCurrentItem call.
                        if(OnSelectProtectionLevelDialogCallback.PROTECTION_LEVEL_100 == defaultSelectProtectionLevel){
                            typeWhellView.setCurrentItem(0);
                        } else if(OnSelectProtectionLevelDialogCallback.PROTECTION_LEVEL_200 == defaultSelectProtectionLevel){
                            typeWhellView.setCurrentItem(1);
                        } else if(OnSelectProtectionLevelDialogCallback.PROTECTION_LEVEL_300 == defaultSelectProtectionLevel){
                            typeWhellView.setCurrentItem(2);
                        } else if(OnSelectProtectionLevelDialogCallback.PROTECTION_LEVEL_400 == defaultSelectProtectionLevel){
                            typeWhellView.setCurrentItem(3);
                        } else if(OnSelectProtectionLevelDialogCallback.PROTECTION_LEVEL_500 == defaultSelectProtectionLevel){
                            typeWhellView.setCurrentItem(4);
                        }

                        viewHolder.setOnClickListener(R.id.rl_root, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });

                        // Closes the sheet, then reports protectionLevel[0] when a callback
                        // exists.
                        viewHolder.setOnClickListener(R.id.tv_sure, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                                if(null != onSelectProtectionLevelDialogCallback){
                                    onSelectProtectionLevelDialogCallback.onItemCallback(protectionLevel[0]);
                                }
                            }
                        });
                        viewHolder.setOnClickListener(R.id.tv_cancel, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                baseNiceDialog.dismiss();
                            }
                        });

                        // The inverse of the preselection: the code is (row index + 1) times 100,
                        // so index 4 gives 500. Indexes outside 0..4 leave the value unchanged.
                        typeWhellView.setOnItemSelectedListener(new OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(int index) {
                                if(0 == index){
                                    protectionLevel[0] = OnSelectProtectionLevelDialogCallback.PROTECTION_LEVEL_100;
                                } else if(1 == index){
                                    protectionLevel[0] = OnSelectProtectionLevelDialogCallback.PROTECTION_LEVEL_200;
                                } else if(2 == index){
                                    protectionLevel[0] = OnSelectProtectionLevelDialogCallback.PROTECTION_LEVEL_300;
                                } else if(3 == index){
                                    protectionLevel[0] = OnSelectProtectionLevelDialogCallback.PROTECTION_LEVEL_400;
                                } else if(4 == index){
                                    protectionLevel[0] = OnSelectProtectionLevelDialogCallback.PROTECTION_LEVEL_500;
                                }
                            }
                        });
                    }
                })
                .setOutCancel(true)
                .setShowBottom(true)
                .show(context.getSupportFragmentManager());
    }


    /**
     * 显示设备不在线Dialog
     */
    public static void showDeviceOffLineDialog(BaseActivity activity, IBaseDialogCallback baseDialogCallback){
        // Shows a dialog that is not anchored to the bottom and does not close when the user
        // touches outside it. Its only wired control is tv_back_home_page, which reports 0 and
        // then closes the dialog.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_device_offline)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    protected void convertView(ViewHolder viewHolder, BaseNiceDialog baseNiceDialog) {
                        viewHolder.setOnClickListener(R.id.tv_back_home_page, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Reports 0, the SURE value of IBaseDialogCallback, before
                                // dismissing, so the callback runs while the dialog is still
                                // showing.
                                if(null != baseDialogCallback){
                                    baseDialogCallback.onItemCallback(0);
                                }
                                baseNiceDialog.dismiss();
                            }
                        });
                    }
                })
                .setOutCancel(false)
                .setShowBottom(false)
                .show(activity.getSupportFragmentManager());
    }

    /**
     * The shared callback shape for the list and picker dialogs; the int is either a row index or
     * a value code, depending on the dialog. An index from bottomEjectListDialog can be 0 or 1, so
     * there it cannot be told apart from SURE or CANCEL.
     */
    public interface IBaseDialogCallback{
        public static final int SURE = 0;
        public static final int CANCEL = 1;
        public void onItemCallback(int resultFlg);
    }

    /**
     * Callback for bottomEditTextDialog. It receives the field text when sure is tapped and
     * returns true to let the sheet close or false to keep it open; that dialog does not use its
     * SURE and CANCEL constants.
     */
    public interface IEditTextDialogCallback{
        public static final int SURE = 0;
        public static final int CANCEL = 1;
        boolean onItemCallback(String content);
    }

    /**
     * Track type codes are 2 to 4, distinct from the inherited SURE (0) and CANCEL (1);
     * selectTrackType maps them to wheel rows 0 to 2.
     */
    public interface OnSelectTrackTypeDialogCallback extends IBaseDialogCallback{
        public static final int AUTO_1 = 2; //自动1
        public static final int AUTO_2 = 3; //自动2
        public static final int AUTO_3 = 4; //自动3
    }

    /**
     * Each code equals the number shown in the wheel, so the callback value can be used directly
     * as that number.
     */
    public interface OnSelectZhengDingDianLiuDialogCallback extends IBaseDialogCallback{
        public static final int ZHNEG_DING_DIAN_LIU_100 = 100;
        public static final int ZHNEG_DING_DIAN_LIU_125 = 125;
        public static final int ZHNEG_DING_DIAN_LIU_140 = 140;
    }
    /**
     * The same scheme for the five protection levels; each constant equals its displayed number.
     */
    public interface OnSelectProtectionLevelDialogCallback extends IBaseDialogCallback{
        public static final int PROTECTION_LEVEL_100 = 100;
        public static final int PROTECTION_LEVEL_200 = 200;
        public static final int PROTECTION_LEVEL_300 = 300;
        public static final int PROTECTION_LEVEL_400 = 400;
        public static final int PROTECTION_LEVEL_500 = 500;
    }
}
