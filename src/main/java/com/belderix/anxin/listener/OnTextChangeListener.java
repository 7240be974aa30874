/*
 * Single callback that is handed the new text whenever it changes.
 */
package com.belderix.anxin.listener;

public interface OnTextChangeListener {

    void OnTextChange(String text);
}
