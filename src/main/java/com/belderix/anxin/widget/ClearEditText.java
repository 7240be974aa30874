/*
 * Wraps an EditText and a delete icon in a clickable container inflated from a layout. A text
 * watcher drives the live behaviour: after every change it moves the caret to the end, shows the
 * delete icon only while there is text, optionally strips Chinese characters, and then reports the
 * text to an optional listener. Tapping the container focuses the field and asks for the soft
 * keyboard, and a delayed task can also open it once after construction. The public setters
 * forward hint, text, colour, length and input settings to the inner field.
 */
package com.belderix.anxin.widget;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.KeyListener;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belderix.anxin.R;
import com.belderix.anxin.listener.OnTextChangeListener;
import com.belderix.anxin.utils.BaseUtils;

public class ClearEditText extends LinearLayout {

    private RelativeLayout mRrRoot;
    private EditText mEdContent;
    private ImageView mIvDelete;

    /**
     * Read only when the delayed task fires, about 100 ms after construction, so
     * setAutoShowKeyBoard must be called before then to have any effect.
     */
    private boolean mAutoShowKeyBoard = false;
    private OnTextChangeListener mOnTextChangeListener;
    /**
     * When false, the watcher removes Chinese characters after each edit; text already present
     * when the flag changes is only checked on the next edit.
     */
    private boolean mIsCanContainsChinese = true;

    public ClearEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);


        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.widget_clear_text_edittext_layout, this);

        mRrRoot = findViewById(R.id.rl_root);
        mEdContent = findViewById(R.id.ed_content);
        mIvDelete = findViewById(R.id.iv_delete);
        // Starts hidden for an empty field; the watcher below then keeps its visibility in step
        // with the text length.
        mIvDelete.setVisibility(GONE);
        mIvDelete.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing goes through setText, so the watcher runs, hides this icon and reports
                // an empty string.
                mEdContent.setText("");
            }
        });
        mRrRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mEdContent.requestFocus();
                showKeyBoard(mEdContent);
            }
        });
        // A one-shot check: if the flag is still false when this runs, the keyboard is never shown
        // automatically for this instance.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                if (mAutoShowKeyBoard) {
                    showKeyBoard(mEdContent);
                }
            }
        }, 100);

        mEdContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Moves the caret to the end after every change, including edits made in the
                // middle of the text and setText calls.
                mEdContent.setSelection(getContentText().length());
                if (editable.toString().length() <= 0) {
                    mIvDelete.setVisibility(GONE);
                } else {
                    mIvDelete.setVisibility(VISIBLE);
                }
                //不能包含中文
                if (!mIsCanContainsChinese && BaseUtils.isContainsChinese(editable.toString())) {
                    // setText here re-enters afterTextChanged with the stripped text, and that pass
                    // tells the listener.
                    mEdContent.setText(BaseUtils.deleteChinese(editable.toString()));
                    return;
                }

                // Reached only when BaseUtils.isContainsChinese returned false or the filter is
                // off, so with the filter on the listener never sees text that check flags.
                if (mOnTextChangeListener != null) {
                    mOnTextChangeListener.OnTextChange(editable.toString());
                }
            }
        });


    }

    public ClearEditText(Context context) {
        this(context, null);
    }


    /**
     * Only one listener is held; a later call replaces it, and null stops reporting.
     */
    public void setOnTextChangeListener(OnTextChangeListener onTextChangeListener) {
        this.mOnTextChangeListener = onTextChangeListener;
    }

    private void showKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    private void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }


    public void setAutoShowKeyBoard(boolean isAuto) {
        mAutoShowKeyBoard = isAuto;
    }

    public void setContentHint(String hint) {
        mEdContent.setHint(hint);
    }

    public void setContentHint(@StringRes int resId) {
        mEdContent.setHint(resId);
    }

    public void setContentText(@StringRes int resId) {
        mEdContent.setText(resId);
        mEdContent.setSelection(mEdContent.getText().toString().length());

    }

    public void setInputType(int type) {
        mEdContent.setInputType(type);

    }

    public String getContentText() {
        return mEdContent.getText().toString();
    }

    public void setContentText(String text) {
        mEdContent.setText(text);
        // text must not be null, since its length places the caret; the watcher also runs for this
        // change.
        mEdContent.setSelection(text.length());

    }

    public void setContentTextMaxLength(int Length) {
        // Replaces the whole filter array, so any filter set earlier on the field is dropped;
        // Length counts chars.
        mEdContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Length)});
    }

    public void isCanContainsChinese(boolean is) {
        this.mIsCanContainsChinese = is;
    }

    public void setContentTextColor(@ColorInt int color) {
        mEdContent.setTextColor(color);
    }

    public void setContentHintTextColor(@ColorInt int color) {
        mEdContent.setHintTextColor(color);
    }

    public void setKeyListener(KeyListener keyListener) {
        mEdContent.setKeyListener(keyListener);
    }
}
